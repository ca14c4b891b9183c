/*
 * Returns the oper or maint config for those exact names and null for every other name. A null
 * name throws NullPointerException at the first equals.
 */
package com.valdenix.hcesdk.privacy;

public class PolicyRouter {
    public twoMonthsAgoDate oper;
    public twoMonthsAgoDate maint;

    public twoMonthsAgoDate byName(String name) {
        if (name.equals("oper")) {
            return this.oper;
        } else if (name.equals("maint")) {
            return this.maint;
        } else if (name.equals("diffprivacy")) {
            return null;
        } else
            if (name.equals("preins")) {
            return null;
        } else {
            return null;
        }
    }
}
