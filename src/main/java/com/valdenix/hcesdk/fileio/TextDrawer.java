/*
 * Draws text onto a Canvas. drawWrappedText breaks text at newlines, and at spaces on long lines,
 * then stacks the pieces downward and leaves their total height in the shared static textY.
 * drawRobotoText draws one line after restyling the paint.
 */
package com.valdenix.hcesdk.fileio;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

/**
 * TextDrawer - Draws text onto a canvas.
 */
public class TextDrawer {
    /**
     * Reset to zero by each drawWrappedText call; afterwards it holds the summed height of the
     * lines drawn.
     */
    public static int textY;

    /**
     * Splits and draws the text to canvas.
     * @param canvas         canvas
     * @param textPaint      text paint
     * @param text           text to draw
     * @param x              x
     * @param y              y
     * @param textBounds     text bounds
     */
    public static void drawWrappedText(Canvas canvas, Paint textPaint, String text,
                                       int x, int y, Rect textBounds) {
        String array[] = text.split("\n");
        List<String> SplitedText = new ArrayList<>();
        textY = 0;

        for(int i=0; i<array.length; i++){
            // Only lines over 35 characters are split, and each split piece keeps a trailing
            // space.
            if(array[i].length() > 35){
                String tempArray[] = array[i].split(" ");
                String tempString = "";
                for(int j=0; j<tempArray.length; j++){
                    // The length check runs before a word is added, so a piece can pass 35
                    // characters. With 10-letter words that each add 11 characters, a piece grows
                    // to 11, 22, 33 and then 44, and is flushed when the fifth word arrives.
                    if (tempString.length() > 35){
                        SplitedText.add(tempString);
                        tempString = tempArray[j] + " ";
                        if(j==tempArray.length-1){
                            SplitedText.add(tempString);
                        }
                    }else {
                        tempString = tempString + tempArray[j] + " ";
                        if(j==tempArray.length-1){
                            SplitedText.add(tempString);
                        }
                    }
                }
            }else{
                SplitedText.add(array[i]);
            }
        }

        for (int i=0; i< SplitedText.size(); i++) {
            canvas.drawText(SplitedText.get(i), x, y + textY, textPaint);
            // Each line's own measured height sets the step to the next line, so spacing varies
            // with the glyphs; textBounds ends up holding the last line's bounds.
            textPaint.getTextBounds(SplitedText.get(i), 0, SplitedText.get(i).length(), textBounds);
            textY += textBounds.height();
        }
    }


    /**
     * Draws text as Roboto.
     * @param text           text
     * @param textPaint      paint
     * @param area           text area
     * @param x              x
     * @param y              y
     * @param canvas         canvas
     */
    public static void drawRobotoText(String text, Paint textPaint, Rect area, int x, int y, Canvas canvas) {
        // The text is measured before the style changes below, so area reflects the paint's
        // previous settings. The paint stays changed for later callers, with letter spacing in ems
        // and size in pixels.
        textPaint.getTextBounds(text, 0, text.length(), area);
        textPaint.setTypeface(Typeface.create("roboto_regular", Typeface.NORMAL));
        textPaint.setColor(Color.BLACK);
        textPaint.setLetterSpacing((float) 0.07);
        textPaint.setTextSize(7 );
        canvas.drawText(text, x, y, textPaint);
    }
}
