/*
 * Sends one POST request to a configured URL on an AsyncTask background thread and delivers the
 * outcome to a ResultCallback on the main thread. Callers fill the public fields (url, headers,
 * the two flag words, and whichever payload fields the chosen body format reads), then call
 * execute2. sendRequest picks a TLS or plain branch from the URL prefix, sets headers, and writes
 * a JSON, form or multipart body chosen by requestFlags. When responseFlags is non-zero it reads
 * the reply as a string or a Gson JsonObject. Any exception or non-200 status is stored in the
 * task's error field, and onPostExecute routes either error or result to the callback.
 */
package com.valdenix.hcesdk.http;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valdenix.hcesdk.util.BitFlags;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

/**
 * Holds the settings of one request; each payload field is read only by the body format whose flag
 * value selects it in sendRequest.
 */
public class ApiRequest
        {

    /**
     * A value beginning with the exact lowercase text "https" takes the branch that installs the
     * wrapped TLS socket factory; any other value, including one starting "HTTPS", uses the plain
     * branch.
     */
    public String url;

    /**
     * Zero means no output stream is opened and no Content-Type header is set; otherwise values
     * are tested with BitFlags.matches in a fixed else-if order, so the first passing test decides
     * the body.
     */
    public  int requestFlags=0;
    /**
     * Zero skips reading the reply and leaves result null; otherwise tests against 1 and 2 choose
     * raw text or JSON parsing, and a match on 2 also adds an Accept header.
     */
    public int responseFlags =0;

    /**
     * Serialized with toString and sent as the whole body for the flag 2 format.
     */
    public JsonObject jsonBody;
    /**
     * Supplies the text parts for every multipart format except the video-only one (5); the map's
     * iteration order decides part order, and a null map throws inside the loops and ends as the
     * task's error.
     */
    public Map<String, String> formFields;
    /**
     * Written unchanged as the first part for formats 11, 12, 6 and 7.
     */
    public byte[] imageBytes;
    /**
     * Second image part, read only by format 7.
     */
    public byte[] backImageBytes;
    /**
     * Streamed from disk for formats 8, 11, 5 and 12; its name supplies both the part's filename
     * and the guessed Content-Type.
     */
    public File videoFile;
    /**
     * Replaced by a new UTF-8 writer each time the flag 3 path runs; closing it also closes the
     * connection's output stream.
     */
    public PrintWriter writer;
    /**
     * Format 9 reads exactly indexes 0 to 2, so the list needs at least three bitmaps.
     */
    public  List<Bitmap> bitmaps;
    /**
     * Receives onSuccess or onFailure on the main thread; when null the outcome is dropped.
     */
    public ResultCallback callback;



    /**
     * Copied onto the connection before the flag-driven headers, so a caller's own Content-Type or
     * Accept entry is replaced whenever a matching flag sets one.
     */
    public HashMap<String, String> headers = new HashMap<>();



    private HashMap<String, String> getHeaders() {
        return headers;
    }

    private Map<String, String> getFormFields() {
        return formFields;
    }

    private int getRequestFlags() {
        return requestFlags;
    }

    private int getResponseFlags() {
        return responseFlags;
    }

    /**
     * Used for both connect and read timeouts, in milliseconds: 30000 is 30 seconds.
     */
    private int getConnectTimeout() {
        return 30000;
    }

    private int getReadTimeout() {
        return 30000;
    }

    /**
     * Both branches send every request with POST.
     */
    private String getRequestMethod() {
        return "POST";
    }

    // no query body is ever configured
    private String getQueryString() {
        return null;
    }

    // no separate face video file is ever configured
    private File getFaceVideoFile() {
        return null;
    }


    /**
     * Starts a fresh RequestTask and returns at once; result and error arrive later through
     * callback, and each call sends a separate request.
     */
    public ApiRequest execute2() {
        // execute the asyncTask
        RequestTask requestTask = new RequestTask();
        requestTask.execute();
        return this;
    }

    /**
     * Non-static inner task, so its background and main-thread steps read the outer request's
     * fields directly; error and result carry the outcome from doInBackground to onPostExecute,
     * which AsyncTask runs on the main thread after the background step ends.
     */
    public class RequestTask extends AsyncTask<Void, Void, Void>
    {
        /**
         * Set in sendRequest's catch block or when the status is not 200; when set it takes
         * precedence over result.
         */
        public Exception error = null;
        /**
         * Holds a String for response flag 1 or a JsonObject for flag 2; stays null when
         * responseFlags is zero.
         */
        public Object result = null;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voids) {
            // Runs the whole network exchange on the worker thread; sendRequest catches Exception
            // itself, so failures reach onPostExecute through error.
            sendRequest(voids);
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Without a callback the stored result and error are simply discarded.
            if (callback != null)
            {
                try
                {
                    // Only a message exactly equal to "timeout" is rewritten; the replacement is a
                    // plain Exception with fixed text, so the callback no longer sees the original
                    // type or stack trace.
                    if (error != null && error.getMessage() != null && error.getMessage().equals("timeout")){
                        error = new Exception("Timeout occurred on EKYC process");
                    }

                    // A non-200 reply can leave both result and error set; error is checked first,
                    // so onSuccess runs only when no error is stored.
                    if (error != null) {
                        callback.onFailure(error);
                    } else {
                        callback.onSuccess(result);
                    }
                }
                catch (Exception e)
                {
                    // Reached when onSuccess or onFailure throws, so the same callback can get
                    // onFailure after its own onSuccess failed; an exception thrown by this call
                    // is not caught here.
                    callback.onFailure(e);
                }
            }
        }

        /**
         * Encodes the bitmap as JPEG at quality 90 into memory and returns the bytes; format 9
         * calls it once per image.
         */
        public final byte[] compressBitmap(Bitmap bitmap){
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
            byte[] bitmapdata = bos.toByteArray();
            return bitmapdata;
        }


        /**
         * Builds, sends and reads the request, storing the outcome in result or error instead of
         * returning it. Each branch opens an instrumented connection, sets method, timeouts and
         * headers, opens the output stream, and writes the body chosen by requestFlags; the shared
         * tail then reads the reply and checks the status.
         */
        public Void sendRequest(Void... voids)
        {
            try
            {

                URL url = new URL(ApiRequest.this.url);
                HttpURLConnection connection;

                // Only this branch casts to HttpsURLConnection and wraps the socket factory; the
                // plain branch repeats the headers and body writers with a different order of
                // checks.
                if (ApiRequest.this.url.startsWith("https"))
                {
                    // Fixed filename for the image part of formats 11 and 12.
                    String attachmentFileName = "face.jpeg";

                    String crlf = "\r\n";
                    String twoHyphens = "--";
                    // New per call and built from the clock; for a millis value of 42 the boundary
                    // is "----42", each part starts with the line "------42" and the body ends
                    // with "------42--".
                    String boundary =  "----" + System.currentTimeMillis();

                    // Firebase Performance's instrument wraps the connection for monitoring; the
                    // cast needs it to return an HttpsURLConnection, and a ClassCastException
                    // would be caught and stored as error.
                    HttpsURLConnection httpsConnection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                    connection = httpsConnection;

                    connection.setRequestMethod(ApiRequest.this.getRequestMethod());
                    connection.setConnectTimeout(ApiRequest.this.getConnectTimeout());
                    connection.setReadTimeout(ApiRequest.this.getReadTimeout());

                    // Caller headers go first so the Content-Type and Accept lines below can
                    // replace them.
                    for (Map.Entry<String, String> header : ApiRequest.this.getHeaders().entrySet())
                    {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }

                    // setRequestProperty replaces an earlier value for the same key, so if more
                    // than one of these checks passes, the last one run decides Content-Type.
                    if(ApiRequest.this.getRequestFlags()!=0 && BitFlags.matches(ApiRequest.this.getRequestFlags(),2)) {
                        connection.setRequestProperty("Content-Type", "application/json");
                    }

                    if(ApiRequest.this.getRequestFlags()!=0 && BitFlags.matches(ApiRequest.this.getRequestFlags(),3)) {
                        // The header carries the same boundary string that the body writers use as
                        // part delimiters; the two must match for the server to split the parts.
                        connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
                    }

                    if(ApiRequest.this.getRequestFlags()!=0 && BitFlags.matches(ApiRequest.this.getRequestFlags(),5)) {
                        connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
                    }

                    if(ApiRequest.this.getRequestFlags()!=0 && BitFlags.matches(ApiRequest.this.getRequestFlags(),6)) {
                        connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
                    }

                    if(ApiRequest.this.getRequestFlags()!=0 && BitFlags.matches(ApiRequest.this.getRequestFlags(),7)) {
                        connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
                    }

                    if(ApiRequest.this.getRequestFlags()!=0 && BitFlags.matches(ApiRequest.this.getRequestFlags(),9)) {
                        connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
                    }

                    if(ApiRequest.this.getRequestFlags()!=0 && BitFlags.matches(ApiRequest.this.getRequestFlags(),8)) {
                        connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
                    }

                    if(ApiRequest.this.getRequestFlags()!=0 && BitFlags.matches(ApiRequest.this.getRequestFlags(),11)) {
                        connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
                    }

                    if(ApiRequest.this.getRequestFlags()!=0 && BitFlags.matches(ApiRequest.this.getRequestFlags(),12)) {
                        connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
                    }

                    // Accept is added only for response flag 2, the JSON parsing mode.
                    if(ApiRequest.this.getResponseFlags()!= 0 && BitFlags.matches(ApiRequest.this.getResponseFlags(),2)) {
                        connection.setRequestProperty("Accept", "application/json");
                    }

                    // Must run before getOutputStream, which connects; TlsProtocolSocketFactory
                    // receives the connection's current factory and the new object replaces it.
                    httpsConnection.setSSLSocketFactory(new TlsProtocolSocketFactory(httpsConnection.getSSLSocketFactory()));


                    // Stays null when requestFlags is zero; then no body is written and the later
                    // getResponseCode call sends the request.
                    OutputStream outputStream=null;
                    if(ApiRequest.this.getRequestFlags()!=0) {
                         // setDoOutput has to precede getOutputStream, and every header above must
                         // already be set, because request properties cannot change once the
                         // stream opens and the connection starts.
                         connection.setDoOutput(true);
                         outputStream = connection.getOutputStream();
                    }




                    // From here exactly one body is written: the first value in this else-if chain
                    // that BitFlags.matches accepts wins, checked in the order 1, 2, 3, 8, 11, 5,
                    // 9, 12, 6, 7.
                    if(BitFlags.matches(ApiRequest.this.getRequestFlags(),1) )
                    {
                        // the query body is always null, so this throws a NullPointerException
                        outputStream.write(getQueryString().getBytes());
                    }
                    else if(BitFlags.matches(ApiRequest.this.getRequestFlags(),2) )
                    {

                        // getBytes without a charset uses the platform default, which on Android
                        // is UTF-8.
                        outputStream.write(jsonBody.toString().getBytes());


                    } else if(BitFlags.matches(ApiRequest.this.getRequestFlags(),3) )
                    {

                        // Autoflushing UTF-8 writer over the connection stream; closing it closes
                        // that stream too, and nothing else is written afterwards.
                        writer = new PrintWriter(new OutputStreamWriter(outputStream, "UTF-8"), true);
                        for (Map.Entry<String, String> entry : ApiRequest.this.getFormFields().entrySet())
                        {
                            // Each field becomes one part: the delimiter line, a
                            // Content-Disposition line, a blank line, the value, then CRLF.
                            writer.append("--" + boundary);
                            writer.append(crlf);
                            writer.append("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"");
                            writer.append(crlf);
                            writer.append(crlf);
                            writer.append(entry.getValue());
                            writer.append(crlf);
                        }

                        // The closing delimiter adds two trailing hyphens; with an empty map the
                        // body is only this line.
                        writer.append("--" + boundary + "--").append(crlf);
                        writer.flush();
                        writer.close();
                    } else if(BitFlags.matches(ApiRequest.this.getRequestFlags(),8) )
                    {

                            // Fields first, then the video part; writeBytes keeps only the low
                            // eight bits of each char, so unlike the UTF-8 writer of format 3 text
                            // here goes out one byte per char.
                            DataOutputStream dos = new DataOutputStream(outputStream);
                            for (Map.Entry<String, String> entry : ApiRequest.this.getFormFields().entrySet()) {
                                dos.writeBytes(twoHyphens + boundary + crlf);
                                dos.writeBytes("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"");
                                dos.writeBytes(crlf);
                                dos.writeBytes(crlf);
                                dos.writeBytes(entry.getValue());
                                dos.writeBytes(crlf);
                            }
                            dos.writeBytes(twoHyphens + boundary + crlf);
                            // Part name "videoFile", with the file's own name as filename.
                            dos.writeBytes("Content-Disposition: form-data;name=\"videoFile\";" + String.format("filename=\"%s\"", videoFile.getName()));
                            dos.writeBytes(crlf);
                            // guessContentTypeFromName returns null for an extension it does not
                            // know, and the concatenation then writes the text "null".
                            dos.writeBytes("Content-Type: " + HttpURLConnection.guessContentTypeFromName(videoFile.getName()));
                            dos.writeBytes(crlf);
                            dos.writeBytes(crlf);
                            FileInputStream st = new FileInputStream(videoFile);

                            int maxBufferSize = 1024 * 1024;
                            // Each chunk is the smaller of the bytes available and 1 MiB
                            // (1,048,576); for a 2,621,440-byte file the reads are 1,048,576,
                            // 1,048,576 and 524,288 bytes, then available is 0, the next read asks
                            // for 0 bytes and returns 0, ending the loop.
                            int bufferSize = Math.min(st.available(), maxBufferSize);
                            byte[] buffer = new byte[bufferSize];

                            // For an empty file the buffer has length zero, this read returns 0
                            // and the loop body never runs, so the part carries no data.
                            int read = st.read(buffer, 0, bufferSize);

                            while (read > 0) {
                                dos.write(buffer, 0, bufferSize);
                                bufferSize = Math.min(st.available(), maxBufferSize);
                                read = st.read(buffer, 0, bufferSize);
                            }
                            // CRLF ends the file data before the closing delimiter.
                            dos.writeBytes(crlf);
                            st.close();
                            dos.writeBytes(twoHyphens + boundary + twoHyphens);
                            dos.writeBytes(crlf);
                            dos.flush();
                            dos.close();


                    } else if(BitFlags.matches(ApiRequest.this.getRequestFlags(),11) )
                    {

                        // Image part first, then the fields, then the video, each after its own
                        // delimiter line.
                        DataOutputStream dos = new DataOutputStream(outputStream);
                        dos.writeBytes(twoHyphens + boundary + crlf);
                        // imageBytes is sent as given under the fixed name face.jpeg with a JPEG
                        // type; nothing re-encodes it.
                        dos.writeBytes("Content-Disposition: form-data;name=\"imageFile\";" + String.format("filename=\"%s\"",attachmentFileName));
                        dos.writeBytes(crlf);
                        dos.writeBytes("Content-Type: image/jpeg");
                        dos.writeBytes(crlf);
                        dos.writeBytes(crlf);
                        dos.write(imageBytes);
                        dos.writeBytes(crlf);


                        // Fields sit between the image and the video parts.
                        for (Map.Entry<String, String> entry : ApiRequest.this.getFormFields().entrySet()) {
                            dos.writeBytes(twoHyphens + boundary + crlf);
                            dos.writeBytes("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"");
                            dos.writeBytes(crlf);
                            dos.writeBytes(crlf);
                            dos.writeBytes(entry.getValue());
                            dos.writeBytes(crlf);
                        }
                        dos.writeBytes(twoHyphens + boundary + crlf);
                        // Video part framed the same way as in format 8.
                        dos.writeBytes("Content-Disposition: form-data;name=\"videoFile\";" + String.format("filename=\"%s\"", videoFile.getName()));
                        dos.writeBytes(crlf);
                        dos.writeBytes("Content-Type: " + HttpURLConnection.guessContentTypeFromName(videoFile.getName()));
                        dos.writeBytes(crlf);
                        dos.writeBytes(crlf);
                        FileInputStream st = new FileInputStream(videoFile);

                        int maxBufferSize = 1024 * 1024;
                        // Same chunking as format 8: at most 1 MiB per read, ending once available
                        // reports 0.
                        int bufferSize = Math.min(st.available(), maxBufferSize);
                        byte[] buffer = new byte[bufferSize];

                        int read = st.read(buffer, 0, bufferSize);

                        while (read > 0) {
                            dos.write(buffer, 0, bufferSize);
                            bufferSize = Math.min(st.available(), maxBufferSize);
                            read = st.read(buffer, 0, bufferSize);
                        }
                        dos.writeBytes(crlf);
                        st.close();
                        dos.writeBytes(twoHyphens + boundary + twoHyphens);
                        dos.writeBytes(crlf);
                        dos.flush();
                        dos.close();


                    } else if(BitFlags.matches(ApiRequest.this.getRequestFlags(),5) )
                    {

                        // Only the video part, with no form fields.
                        DataOutputStream dos = new DataOutputStream(outputStream);
                        dos.writeBytes(twoHyphens + boundary + crlf);
                        dos.writeBytes("Content-Disposition: form-data;name=\"videoFile\";" + String.format("filename=\"%s\"", videoFile.getName()));
                        dos.writeBytes(crlf);
                        dos.writeBytes("Content-Type: " + HttpURLConnection.guessContentTypeFromName(videoFile.getName()));
                        dos.writeBytes(crlf);
                        dos.writeBytes(crlf);
                        FileInputStream st = new FileInputStream(videoFile);

                        int maxBufferSize = 1024 * 1024;
                        // The loop ends when available reaches 0 and the zero-length read returns
                        // 0.
                        int bufferSize = Math.min(st.available(), maxBufferSize);
                        byte[] buffer = new byte[bufferSize];

                        int read = st.read(buffer, 0, bufferSize);

                        while (read > 0) {
                            dos.write(buffer, 0, bufferSize);
                            bufferSize = Math.min(st.available(), maxBufferSize);
                            read = st.read(buffer, 0, bufferSize);
                        }
                        dos.writeBytes(crlf);
                        st.close();
                        dos.writeBytes(twoHyphens + boundary + twoHyphens);
                        dos.writeBytes(crlf);
                        dos.flush();
                        dos.close();


                    } else if(BitFlags.matches(ApiRequest.this.getRequestFlags(),9) )
                    {

                        // Three generated JPEG parts followed by the fields.
                        DataOutputStream dos = new DataOutputStream(outputStream);

                        // Indexes 0 to 2 are read, so a list with fewer than three bitmaps throws
                        // IndexOutOfBoundsException, which ends in error before any response is
                        // read.
                        for (int i=0;i<3;i++) {
                            dos.writeBytes(twoHyphens + boundary + crlf);
                            // Part names are 1-based: faceImage1, faceImage2, faceImage3.
                            int ji=i+1;
                            // The filename text is built from the bitmap's toString.
                            dos.writeBytes("Content-Disposition: form-data;name=\"faceImage"+ji+"\";" + "filename=\";" + bitmaps.get(i)+"\"");
                            dos.writeBytes(crlf);
                            dos.writeBytes("Content-Type: image/jpeg");
                            dos.writeBytes(crlf);
                            dos.writeBytes(crlf);
                            // Each bitmap is compressed at send time on the worker thread through
                            // compressBitmap.
                            dos.write(compressBitmap(bitmaps.get(i)));
                            dos.writeBytes(crlf);
                        }


                        // Delimiter and CRLF are written in two calls here, producing the same
                        // bytes as the single call in other formats.
                        for (Map.Entry<String, String> entry : ApiRequest.this.getFormFields().entrySet()) {
                            dos.writeBytes(twoHyphens + boundary);
                            dos.writeBytes(crlf);
                            dos.writeBytes("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"");
                            dos.writeBytes(crlf);
                            dos.writeBytes(crlf);
                            dos.writeBytes(entry.getValue());
                            dos.writeBytes(crlf);
                        }

                        // Closing delimiter ends the body.
                        dos.writeBytes(twoHyphens + boundary + twoHyphens);
                        dos.writeBytes(crlf);
                        dos.flush();
                        dos.close();


                    } else if(BitFlags.matches(ApiRequest.this.getRequestFlags(),12) )
                    {

                        DataOutputStream dos = new DataOutputStream(outputStream);
                        // Part name used for the video in this format in place of "videoFile".
                        String originalVideoFilename="originalFaceVideo";

                        // Face image part first, under name faceImage and filename face.jpeg.
                        dos.writeBytes(twoHyphens + boundary + crlf);
                        dos.writeBytes("Content-Disposition: form-data;name=\"faceImage\";" + String.format("filename=\"%s\"",attachmentFileName));
                        dos.writeBytes(crlf);
                        dos.writeBytes("Content-Type: image/jpeg");
                        dos.writeBytes(crlf);
                        dos.writeBytes(crlf);
                        dos.write(imageBytes);
                        dos.writeBytes(crlf);


                        // Fields come next, then the video part.
                        for (Map.Entry<String, String> entry : ApiRequest.this.getFormFields().entrySet()) {
                            dos.writeBytes(twoHyphens + boundary + crlf);
                            dos.writeBytes("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"");
                            dos.writeBytes(crlf);
                            dos.writeBytes(crlf);
                            dos.writeBytes(entry.getValue());
                            dos.writeBytes(crlf);
                        }


                        dos.writeBytes(twoHyphens + boundary + crlf);
                        // The video part carries the name originalFaceVideo with the file's own
                        // filename.
                        dos.writeBytes("Content-Disposition: form-data;name=\"" + originalVideoFilename+ "\";" + String.format("filename=\"%s\"", videoFile.getName()));
                        dos.writeBytes(crlf);
                        dos.writeBytes("Content-Type: " + HttpURLConnection.guessContentTypeFromName(videoFile.getName()));
                        dos.writeBytes(crlf);
                        dos.writeBytes(crlf);
                        // The video is streamed in chunks of at most 1 MiB, then the closing
                        // delimiter ends the body.
                        FileInputStream st = new FileInputStream(videoFile);

                        int maxBufferSize = 1024 * 1024;
                        int bufferSize = Math.min(st.available(), maxBufferSize);
                        byte[] buffer = new byte[bufferSize];

                        int read = st.read(buffer, 0, bufferSize);

                        while (read > 0) {
                            // Writes exactly the count returned by each read, so the last partial
                            // chunk goes out at its real length.
                            dos.write(buffer, 0, read);
                            bufferSize = Math.min(st.available(), maxBufferSize);
                            read = st.read(buffer, 0, bufferSize);
                        }
                        dos.writeBytes(crlf);
                        st.close();
                        dos.writeBytes(twoHyphens + boundary + twoHyphens);
                        dos.writeBytes(crlf);
                        dos.flush();
                        dos.close();


                    }
                    else if(BitFlags.matches(ApiRequest.this.getRequestFlags(),6))
                    {

                        // Single image part, then the fields; the filename is the fixed literal
                        // shown.
                        DataOutputStream dos = new DataOutputStream(outputStream);
                        dos.writeBytes(twoHyphens + boundary + crlf);
                        dos.writeBytes("Content-Disposition: form-data;name=\"imageFile\";" + String.format("filename=\"%s\"", "mykad.jpeg"));
                        dos.writeBytes(crlf);
                        dos.writeBytes("Content-Type: image/jpeg");
                        dos.writeBytes(crlf);
                        dos.writeBytes(crlf);
                        // imageBytes as given; a null array throws here and becomes the error.
                        dos.write(imageBytes);
                        dos.writeBytes(crlf);


                        for (Map.Entry<String, String> entry : ApiRequest.this.getFormFields().entrySet()) {
                            dos.writeBytes(twoHyphens + boundary);
                            dos.writeBytes(crlf);
                            dos.writeBytes("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"");
                            dos.writeBytes(crlf);
                            dos.writeBytes(crlf);
                            dos.writeBytes(entry.getValue());
                            dos.writeBytes(crlf);
                        }

                        // Closing delimiter after the last field.
                        dos.writeBytes(twoHyphens + boundary + twoHyphens);
                        dos.writeBytes(crlf);
                        dos.flush();
                        dos.close();

                    } else if (BitFlags.matches(ApiRequest.this.getRequestFlags(), 7)) {

                        // Two image parts, front then back, followed by the fields.
                        DataOutputStream dos = new DataOutputStream(outputStream);
                        dos.writeBytes(twoHyphens + boundary + crlf);
                        dos.writeBytes("Content-Disposition: form-data;name=\"frontIDImage\";" + String.format("filename=\"%s\"", "frontID.jpeg"));
                        dos.writeBytes(crlf);
                        dos.writeBytes("Content-Type: image/jpeg");
                        dos.writeBytes(crlf);
                        dos.writeBytes(crlf);
                        dos.write(imageBytes);
                        dos.writeBytes(crlf);

                        dos.writeBytes(twoHyphens + boundary + crlf);
                        dos.writeBytes("Content-Disposition: form-data;name=\"backIDImage\";" + String.format("filename=\"%s\"", "backID.jpeg"));
                        dos.writeBytes(crlf);
                        dos.writeBytes("Content-Type: image/jpeg");
                        dos.writeBytes(crlf);
                        dos.writeBytes(crlf);
                        // backImageBytes is read only by this format.
                        dos.write(backImageBytes);
                        dos.writeBytes(crlf);


                        for (Map.Entry<String, String> entry : ApiRequest.this.getFormFields().entrySet()) {
                            dos.writeBytes(twoHyphens + boundary);
                            dos.writeBytes(crlf);
                            dos.writeBytes("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"");
                            dos.writeBytes(crlf);
                            dos.writeBytes(crlf);
                            dos.writeBytes(entry.getValue());
                            dos.writeBytes(crlf);
                        }

                        // Closing delimiter ends the body.
                        dos.writeBytes(twoHyphens + boundary + twoHyphens);
                        dos.writeBytes(crlf);
                        dos.flush();
                        dos.close();
                    }


                }
                else
                {
                    // Same setup as the TLS branch, except that no socket factory is installed and
                    // the connection is cast only to HttpURLConnection.
                    String attachmentFileName = "face.jpeg";

                    String crlf = "\r\n";
                    String twoHyphens = "--";
                    // Boundary built per call the same way as in the TLS branch.
                    String boundary =  "----" + System.currentTimeMillis();

                    // Instrumented as above; the cast to HttpURLConnection accepts any HTTP
                    // connection object.
                    connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                    connection.setRequestMethod(ApiRequest.this.getRequestMethod());
                    connection.setConnectTimeout(ApiRequest.this.getConnectTimeout());
                    connection.setReadTimeout(ApiRequest.this.getReadTimeout());

                    // Caller headers first, so the flag-driven ones below replace matching keys.
                    for (Map.Entry<String, String> header : ApiRequest.this.getHeaders().entrySet())
                    {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }

                    // The Content-Type checks in this branch cover 2, 3, 5, 8, 11, 12, 6 and 7;
                    // the multipart ones all set the same string.
                    if(ApiRequest.this.getRequestFlags()!=0 && BitFlags.matches(ApiRequest.this.getRequestFlags(),2)) {
                        connection.setRequestProperty("Content-Type", "application/json");
                    }

                    if(ApiRequest.this.getRequestFlags()!=0 && BitFlags.matches(ApiRequest.this.getRequestFlags(),3)) {
                        connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
                    }

                    if(ApiRequest.this.getRequestFlags()!=0 && BitFlags.matches(ApiRequest.this.getRequestFlags(),5)) {
                        connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
                    }

                    if(ApiRequest.this.getRequestFlags()!=0 && BitFlags.matches(ApiRequest.this.getRequestFlags(),8)) {
                        connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
                    }

                    if(ApiRequest.this.getRequestFlags()!=0 && BitFlags.matches(ApiRequest.this.getRequestFlags(),11)) {
                        connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
                    }

                    if(ApiRequest.this.getRequestFlags()!=0 && BitFlags.matches(ApiRequest.this.getRequestFlags(),12)) {
                        connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
                    }

                    if(ApiRequest.this.getRequestFlags()!=0 && BitFlags.matches(ApiRequest.this.getRequestFlags(),6)) {
                        connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
                    }
                    if(ApiRequest.this.getRequestFlags()!=0 && BitFlags.matches(ApiRequest.this.getRequestFlags(),7)) {
                        connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
                    }

                    // Accept header for JSON replies, as in the TLS branch.
                    if(ApiRequest.this.getResponseFlags()!=0 && BitFlags.matches(ApiRequest.this.getResponseFlags(),2)) {
                        connection.setRequestProperty("Accept", "application/json");
                    }

                    OutputStream outputStream=null;
                    // Opened only for a non-zero requestFlags; every header must be set before
                    // this point.
                    if(ApiRequest.this.getRequestFlags()!=0) {
                         connection.setDoOutput(true);
                         outputStream = connection.getOutputStream();
                    }




                    // Body chain for this branch, checked in the order 1, 2, 3, 8, 9, 11, 12, 5,
                    // 6, 7; the first match wins.
                    if(BitFlags.matches(ApiRequest.this.getRequestFlags(),1) )
                    {
                        // the query body is always null, so this throws a NullPointerException
                        outputStream.write(getQueryString().getBytes());
                    }
                    else if(BitFlags.matches(ApiRequest.this.getRequestFlags(),2) )
                    {

                        // Same JSON body as in the TLS branch, encoded with the platform default
                        // charset.
                        outputStream.write(jsonBody.toString().getBytes());


                    } else if(BitFlags.matches(ApiRequest.this.getRequestFlags(),3) )
                    {

                        // UTF-8 form fields as in the TLS branch; the writer field is replaced on
                        // each call.
                        writer = new PrintWriter(new OutputStreamWriter(outputStream, "UTF-8"), true);
                        for (Map.Entry<String, String> entry : ApiRequest.this.getFormFields().entrySet())
                        {
                            writer.append("--" + boundary);
                            writer.append(crlf);
                            writer.append("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"");
                            writer.append(crlf);
                            writer.append(crlf);
                            writer.append(entry.getValue());
                            writer.append(crlf);
                        }

                        // Closing delimiter, then flush and close, which also closes the
                        // connection stream.
                        writer.append("--" + boundary + "--").append(crlf);
                        writer.flush();
                        writer.close();
                    } else if(BitFlags.matches(ApiRequest.this.getRequestFlags(),8) )
                    {
                        // Fields, then the video, framed as format 8 in the TLS branch.
                        DataOutputStream dos = new DataOutputStream(outputStream);
                        for (Map.Entry<String, String> entry : ApiRequest.this.getFormFields().entrySet()) {
                            dos.writeBytes(twoHyphens + boundary + crlf);
                            dos.writeBytes("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"");
                            dos.writeBytes(crlf);
                            dos.writeBytes(crlf);
                            dos.writeBytes(entry.getValue());
                            dos.writeBytes(crlf);
                        }
                        dos.writeBytes(twoHyphens + boundary + crlf);
                        dos.writeBytes("Content-Disposition: form-data;name=\"videoFile\";" + String.format("filename=\"%s\"", videoFile.getName()));
                        dos.writeBytes(crlf);
                        dos.writeBytes("Content-Type: " + HttpURLConnection.guessContentTypeFromName(videoFile.getName()));
                        dos.writeBytes(crlf);
                        dos.writeBytes(crlf);
                        FileInputStream st = new FileInputStream(videoFile);

                        int maxBufferSize = 1024 * 1024;
                        // Chunks of at most 1 MiB, sized from available() before each read.
                        int bufferSize = Math.min(st.available(), maxBufferSize);
                        byte[] buffer = new byte[bufferSize];

                        int read = st.read(buffer, 0, bufferSize);

                        while (read > 0) {
                            dos.write(buffer, 0, bufferSize);
                            bufferSize = Math.min(st.available(), maxBufferSize);
                            read = st.read(buffer, 0, bufferSize);
                        }
                        dos.writeBytes(crlf);
                        st.close();
                        dos.writeBytes(twoHyphens + boundary + twoHyphens);
                        dos.writeBytes(crlf);
                        dos.flush();
                        dos.close();


                    } else if(BitFlags.matches(ApiRequest.this.getRequestFlags(),9) )
                    {

                        // Three compressed bitmaps, then the fields.
                        DataOutputStream dos = new DataOutputStream(outputStream);

                        for (int i=0;i<3;i++) {
                            dos.writeBytes(twoHyphens + boundary + crlf);
                            int ji=i+1;
                            // Here the filename is the bitmap's toString wrapped in quotes.
                            dos.writeBytes("Content-Disposition: form-data;name=\"faceImage"+ji+"\";" + "filename=\"" + bitmaps.get(i)+"\"");
                            dos.writeBytes(crlf);
                            dos.writeBytes("Content-Type: image/jpeg");
                            dos.writeBytes(crlf);
                            dos.writeBytes(crlf);
                            dos.write(compressBitmap(bitmaps.get(i)));
                            dos.writeBytes(crlf);
                        }


                        // Fields follow the three images.
                        for (Map.Entry<String, String> entry : ApiRequest.this.getFormFields().entrySet()) {
                            dos.writeBytes(twoHyphens + boundary);
                            dos.writeBytes(crlf);
                            dos.writeBytes("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"");
                            dos.writeBytes(crlf);
                            dos.writeBytes(crlf);
                            dos.writeBytes(entry.getValue());
                            dos.writeBytes(crlf);
                        }

                        dos.writeBytes(twoHyphens + boundary + twoHyphens);
                        dos.writeBytes(crlf);
                        dos.flush();
                        dos.close();


                    }else if(BitFlags.matches(ApiRequest.this.getRequestFlags(),11) )
                    {

                        // Image, fields, then video, matching format 11 in the TLS branch.
                        DataOutputStream dos = new DataOutputStream(outputStream);
                        dos.writeBytes(twoHyphens + boundary + crlf);
                        dos.writeBytes("Content-Disposition: form-data;name=\"imageFile\";" + String.format("filename=\"%s\"",attachmentFileName));
                        dos.writeBytes(crlf);
                        dos.writeBytes("Content-Type: image/jpeg");
                        dos.writeBytes(crlf);
                        dos.writeBytes(crlf);
                        dos.write(imageBytes);
                        dos.writeBytes(crlf);


                        for (Map.Entry<String, String> entry : ApiRequest.this.getFormFields().entrySet()) {
                            dos.writeBytes(twoHyphens + boundary + crlf);
                            dos.writeBytes("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"");
                            dos.writeBytes(crlf);
                            dos.writeBytes(crlf);
                            dos.writeBytes(entry.getValue());
                            dos.writeBytes(crlf);
                        }
                        dos.writeBytes(twoHyphens + boundary + crlf);
                        dos.writeBytes("Content-Disposition: form-data;name=\"videoFile\";" + String.format("filename=\"%s\"", videoFile.getName()));
                        dos.writeBytes(crlf);
                        dos.writeBytes("Content-Type: " + HttpURLConnection.guessContentTypeFromName(videoFile.getName()));
                        dos.writeBytes(crlf);
                        dos.writeBytes(crlf);
                        FileInputStream st = new FileInputStream(videoFile);

                        int maxBufferSize = 1024 * 1024;
                        // Same chunking as the other video parts, stopping when available reaches
                        // 0.
                        int bufferSize = Math.min(st.available(), maxBufferSize);
                        byte[] buffer = new byte[bufferSize];

                        int read = st.read(buffer, 0, bufferSize);

                        while (read > 0) {
                            dos.write(buffer, 0, bufferSize);
                            bufferSize = Math.min(st.available(), maxBufferSize);
                            read = st.read(buffer, 0, bufferSize);
                        }
                        dos.writeBytes(crlf);
                        st.close();
                        dos.writeBytes(twoHyphens + boundary + twoHyphens);
                        dos.writeBytes(crlf);
                        dos.flush();
                        dos.close();


                    }
                    else if(BitFlags.matches(ApiRequest.this.getRequestFlags(),12) )
                    {

                        // Face image, fields, then the originalFaceVideo part.
                        DataOutputStream dos = new DataOutputStream(outputStream);
                        String originalVideoFilename="originalFaceVideo";

                        dos.writeBytes(twoHyphens + boundary + crlf);
                        dos.writeBytes("Content-Disposition: form-data;name=\"faceImage\";" + String.format("filename=\"%s\"",attachmentFileName));
                        dos.writeBytes(crlf);
                        dos.writeBytes("Content-Type: image/jpeg");
                        dos.writeBytes(crlf);
                        dos.writeBytes(crlf);
                        dos.write(imageBytes);
                        dos.writeBytes(crlf);


                        for (Map.Entry<String, String> entry : ApiRequest.this.getFormFields().entrySet()) {
                            dos.writeBytes(twoHyphens + boundary + crlf);
                            dos.writeBytes("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"");
                            dos.writeBytes(crlf);
                            dos.writeBytes(crlf);
                            dos.writeBytes(entry.getValue());
                            dos.writeBytes(crlf);
                        }


                        dos.writeBytes(twoHyphens + boundary + crlf);
                        dos.writeBytes("Content-Disposition: form-data;name=\"" + originalVideoFilename+ "\";" + String.format("filename=\"%s\"", videoFile.getName()));
                        dos.writeBytes(crlf);
                        dos.writeBytes("Content-Type: " + HttpURLConnection.guessContentTypeFromName(videoFile.getName()));
                        dos.writeBytes(crlf);
                        dos.writeBytes(crlf);
                        // The video is streamed in chunks of at most 1 MiB, then the closing
                        // delimiter ends the body.
                        FileInputStream st = new FileInputStream(videoFile);

                        int maxBufferSize = 1024 * 1024;
                        int bufferSize = Math.min(st.available(), maxBufferSize);
                        byte[] buffer = new byte[bufferSize];

                        int read = st.read(buffer, 0, bufferSize);

                        while (read > 0) {
                            // Writes the real count from each read.
                            dos.write(buffer, 0, read);
                            bufferSize = Math.min(st.available(), maxBufferSize);
                            read = st.read(buffer, 0, bufferSize);
                        }
                        dos.writeBytes(crlf);
                        st.close();
                        dos.writeBytes(twoHyphens + boundary + twoHyphens);
                        dos.writeBytes(crlf);
                        dos.flush();
                        dos.close();


                    }
                    else if(BitFlags.matches(ApiRequest.this.getRequestFlags(),5) )
                    {

                        // Video-only body with no fields.
                        DataOutputStream dos = new DataOutputStream(outputStream);
                        dos.writeBytes(twoHyphens + boundary + crlf);
                        dos.writeBytes("Content-Disposition: form-data;name=\"videoFile\";" + String.format("filename=\"%s\"", videoFile.getName()));
                        dos.writeBytes(crlf);
                        dos.writeBytes("Content-Type: " + HttpURLConnection.guessContentTypeFromName(videoFile.getName()));
                        dos.writeBytes(crlf);
                        dos.writeBytes(crlf);
                        FileInputStream st = new FileInputStream(videoFile);

                        int maxBufferSize = 1024 * 1024;
                        // Chunk size capped at 1,048,576 bytes per read.
                        int bufferSize = Math.min(st.available(), maxBufferSize);
                        byte[] buffer = new byte[bufferSize];

                        int read = st.read(buffer, 0, bufferSize);

                        while (read > 0) {
                            dos.write(buffer, 0, bufferSize);
                            bufferSize = Math.min(st.available(), maxBufferSize);
                            read = st.read(buffer, 0, bufferSize);
                        }
                        dos.writeBytes(crlf);
                        st.close();
                        dos.writeBytes(twoHyphens + boundary + twoHyphens);
                        dos.writeBytes(crlf);
                        dos.flush();
                        dos.close();


                    } else if(BitFlags.matches(ApiRequest.this.getRequestFlags(),6))
                    {

                        // One image part named imageFile, then the fields.
                        DataOutputStream dos = new DataOutputStream(outputStream);
                        dos.writeBytes(twoHyphens + boundary + crlf);
                        dos.writeBytes("Content-Disposition: form-data;name=\"imageFile\";" + String.format("filename=\"%s\"", "mykad.jpeg"));
                        dos.writeBytes(crlf);
                        dos.writeBytes("Content-Type: image/jpeg");
                        dos.writeBytes(crlf);
                        dos.writeBytes(crlf);
                        dos.write(imageBytes);
                        dos.writeBytes(crlf);


                        for (Map.Entry<String, String> entry : ApiRequest.this.getFormFields().entrySet()) {
                            dos.writeBytes(twoHyphens + boundary);
                            dos.writeBytes(crlf);
                            dos.writeBytes("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"");
                            dos.writeBytes(crlf);
                            dos.writeBytes(crlf);
                            dos.writeBytes(entry.getValue());
                            dos.writeBytes(crlf);
                        }

                        dos.writeBytes(twoHyphens + boundary + twoHyphens);
                        dos.writeBytes(crlf);
                        dos.flush();
                        dos.close();

                    }

                    else if(BitFlags.matches(ApiRequest.this.getRequestFlags(),7) )
                    {

                        // Front and back images, then the fields, as in the TLS branch.
                        DataOutputStream dos = new DataOutputStream(outputStream);
                        dos.writeBytes(twoHyphens + boundary + crlf);
                        dos.writeBytes("Content-Disposition: form-data;name=\"frontIDImage\";" + String.format("filename=\"%s\"","frontID.jpeg"));
                        dos.writeBytes(crlf);
                        dos.writeBytes("Content-Type: image/jpeg");
                        dos.writeBytes(crlf);
                        dos.writeBytes(crlf);
                        dos.write(imageBytes);
                        dos.writeBytes(crlf);

                        dos.writeBytes(twoHyphens + boundary + crlf);
                        dos.writeBytes("Content-Disposition: form-data;name=\"backIDImage\";" + String.format("filename=\"%s\"","backID.jpeg"));
                        dos.writeBytes(crlf);
                        dos.writeBytes("Content-Type: image/jpeg");
                        dos.writeBytes(crlf);
                        dos.writeBytes(crlf);
                        dos.write(backImageBytes);
                        dos.writeBytes(crlf);




                        // Fields come after both image parts.
                        for (Map.Entry<String, String> entry : ApiRequest.this.getFormFields().entrySet()) {
                            dos.writeBytes(twoHyphens + boundary);
                            dos.writeBytes(crlf);
                            dos.writeBytes("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"");
                            dos.writeBytes(crlf);
                            dos.writeBytes(crlf);
                            dos.writeBytes(entry.getValue());
                            dos.writeBytes(crlf);
                        }

                        // Closing delimiter; close also closes the connection's output stream.
                        dos.writeBytes(twoHyphens + boundary + twoHyphens);
                        dos.writeBytes(crlf);
                        dos.flush();
                        dos.close();
                    }

                }







                // With responseFlags zero the reply body is never read and result stays null; the
                // status check below still runs.
                if (ApiRequest.this.getResponseFlags() != 0) {
                    // getResponseCode sends the request and waits for the status if that has not
                    // happened yet; 200 reads the normal stream and any other code reads the error
                    // stream, so error bodies are still read below.
                    InputStream inputStream = (connection.getResponseCode() == 200) ? connection.getInputStream() : connection.getErrorStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

                    StringBuilder response = new StringBuilder();
                    String line;
                    // readLine strips line breaks, so a multi-line body is joined into one line
                    // with no separators.
                    while ((line = reader.readLine()) != null) {
                        response.append(line);
                    }

                    String responseString = response.toString();
                    reader.close();
                    inputStream.close();

                    // Flag 1 is tested first, so if both 1 and 2 match, the raw text is kept and
                    // no JSON parse happens.
                    if (BitFlags.matches(ApiRequest.this.getResponseFlags(), 1)) {
                        result = responseString;
                    } else if (BitFlags.matches(ApiRequest.this.getResponseFlags(), 2)) {
                       // an oversized request comes back as a 413 error page instead of JSON
                        if (responseString.contains("413") && responseString.contains("Request Entity Too Large")) {
                            // Thrown here, it skips JSON parsing and lands in the catch block as
                            // the error.
                            throw new ErrorCodeException(413);
                        }
                        // trim drops surrounding whitespace before parsing; a body that is not a
                        // JSON object makes getAsJsonObject throw, which is caught and stored as
                        // error.
                        JsonObject jsonObject = new JsonParser().parse(responseString.trim()).getAsJsonObject();
                        result = jsonObject;
                    }
                }
                // Runs whether or not the reply was read, and with responseFlags zero this is the
                // call that sends the request; a non-200 status sets error even when result
                // already holds the parsed error body, and onPostExecute then reports only the
                // error.
                if(connection.getResponseCode()!=200){
                     error = new ErrorCodeException(connection.getResponseCode());

                }




            }
            catch (Exception e)
            {
                // Any failure, from URL parsing through writing and parsing, is kept here instead
                // of propagating, so doInBackground always finishes normally.
                error = e;
                error.printStackTrace();
                error.toString();
            }

            return null;
        }

    }

}
