/*
 * Serializable input settings: an environment number defaulting to 1, an input type and mode, and
 * a list of ConfigHolder entries that each wrap a CaptchaConfig. Mode uses the int constants and
 * type uses the string constants, though the setters accept any value; inputType starts null and
 * modules starts empty.
 */
package com.valdenix.hcesdk.dl;

import java.io.Serializable;
import java.util.ArrayList;

public class InputConfig
implements Serializable {
    public static final int INPUT_MODE_CAPTCHA = 1;
    public static final int INPUT_MODE_SCREEN = 0;
    public static final String INPUT_TYPE_ENROLL = "enroll";
    public static final String INPUT_TYPE_VERIFY = "verify";
    private int env = 1;
    private String inputType;
    private int inputMode = INPUT_MODE_SCREEN;
    private ArrayList<ConfigHolder> modules = new ArrayList<>();

    public int getEnv() {
        return this.env;
    }

    public int getInputMode() {
        return this.inputMode;
    }

    public String getInputType() {
        return this.inputType;
    }

    /**
     * Returns the stored list itself, so adding to it changes this object.
     */
    public ArrayList<ConfigHolder> getModules() {
        return this.modules;
    }

    public void setEnv(int env) {
        this.env = env;
    }

    public void setInputMode(int inputMode) {
        this.inputMode = inputMode;
    }

    public void setInputType(String inputType) {
        this.inputType = inputType;
    }

    public void setModules(ArrayList<ConfigHolder> modules) {
        this.modules = modules;
    }
}
