/*
 * Supplies the zdoc scan screens with drawables, strings and colors through a ViewLoadService when
 * one can be found, and with built-in defaults when it cannot. Every accessor first calls
 * getViewLoadService, which prefers the current BioServiceManager instance and otherwise asks
 * BioServiceManager for a local service using the context held by ContextHolder. The service is
 * looked up again on each call and is never cached, so results follow whichever manager or context
 * is current at that moment. Each lookup hands the service the resource name as a string together
 * with the matching generated R id.
 */
package com.drabelio.android.phone.zdoc.scan;

import android.graphics.drawable.Drawable;

import com.alipay.mobile.security.bio.service.BioServiceManager;
import com.alipay.zoloz.common.ContextHolder;
import com.ap.drabelio.hot.reload.ViewLoadService;

public class R2 {

    /**
     * Returns null only when there is no current BioServiceManager instance and ContextHolder also
     * has no context. Callers must handle that null, and every accessor below does so by choosing
     * a fallback. When a current instance exists, the service comes from its getBioService and the
     * ContextHolder branch is not consulted at all, so a context set in ContextHolder has no
     * effect while a manager instance is active.
     */
    public static ViewLoadService getViewLoadService() {
        return BioServiceManager.getCurrentInstance() == null ?
                ContextHolder.getInstance().getContext() == null ? null : BioServiceManager.getLocalService(ContextHolder.getInstance().getContext(), ViewLoadService.class) :
                BioServiceManager.getCurrentInstance().getBioService(ViewLoadService.class);
    }

    /**
     * Drawable accessors return null when no service is available, unlike the string and color
     * accessors. Code that sets these images must therefore allow a null Drawable.
     */
    public static class drawable {

        public static Drawable ic_zdoc_chip() {
            ViewLoadService viewLoadService = getViewLoadService();
            return viewLoadService == null ? null : viewLoadService.getDrawable("ic_zdoc_chip", R.drawable.ic_zdoc_chip);
        }

        public static Drawable ic_zdoc_face() {
            ViewLoadService viewLoadService = getViewLoadService();
            return viewLoadService == null ? null : viewLoadService.getDrawable("ic_zdoc_face", R.drawable.ic_zdoc_face);
        }

        public static Drawable ic_zdoc_face_highlight() {
            ViewLoadService viewLoadService = getViewLoadService();
            return viewLoadService == null ? null : viewLoadService.getDrawable("ic_zdoc_face_highlight", R.drawable.ic_zdoc_face_highlight);
        }

    }

    /**
     * String accessors never return null: with no service they return the fixed English literal
     * written in each method, so text still shows before any service is registered. That literal
     * is returned exactly as written and is not read from the resource named by the key.
     */
    public static class string {

        public static String scan_hint_btn_got() {
            ViewLoadService viewLoadService = getViewLoadService();
            return viewLoadService == null ? "Got it" : viewLoadService.getString("scan_hint_btn_got", R.string.scan_hint_btn_got);
        }

        public static String zdoc_auto_scanning() {
            ViewLoadService viewLoadService = getViewLoadService();
            return viewLoadService == null ? "Scaning…" : viewLoadService.getString("zdoc_auto_scanning", R.string.zdoc_auto_scanning);
        }

        public static String zdoc_hint_x() {
            ViewLoadService viewLoadService = getViewLoadService();
            return viewLoadService == null ? "tilt upwards by 30°" : viewLoadService.getString("zdoc_hint_x", R.string.zdoc_hint_x);
        }

        /**
         * Its fallback spells out the full instruction that the short zdoc_hint_x fallback gives
         * in a few words. The same pairing holds for zdoc_hint_y and zdoc_hint_y_more.
         */
        public static String zdoc_hint_x_more() {
            ViewLoadService viewLoadService = getViewLoadService();
            return viewLoadService == null ? "According to regulatory requirements, please tilt the phone up 30°to take photos" : viewLoadService.getString("zdoc_hint_x_more", R.string.zdoc_hint_x_more);
        }

        public static String zdoc_hint_y() {
            ViewLoadService viewLoadService = getViewLoadService();
            return viewLoadService == null ? "Tilt to the left by 30°" : viewLoadService.getString("zdoc_hint_y", R.string.zdoc_hint_y);
        }

        public static String zdoc_hint_y_more() {
            ViewLoadService viewLoadService = getViewLoadService();
            return viewLoadService == null ? "According to regulatory requirements, please tilt your phone 30° to the left to take photos" : viewLoadService.getString("zdoc_hint_y_more", R.string.zdoc_hint_y_more);
        }

        public static String zdoc_msg_blur() {
            ViewLoadService viewLoadService = getViewLoadService();
            return viewLoadService == null ? "blur" : viewLoadService.getString("zdoc_msg_blur", R.string.zdoc_msg_blur);
        }

        public static String zdoc_msg_integrity() {
            ViewLoadService viewLoadService = getViewLoadService();
            return viewLoadService == null ? "integrity" : viewLoadService.getString("zdoc_msg_integrity", R.string.zdoc_msg_integrity);
        }

        public static String zdoc_msg_no_card() {
            ViewLoadService viewLoadService = getViewLoadService();
            return viewLoadService == null ? "no card" : viewLoadService.getString("zdoc_msg_no_card", R.string.zdoc_msg_no_card);
        }

        public static String zdoc_msg_occlusion() {
            ViewLoadService viewLoadService = getViewLoadService();
            return viewLoadService == null ? "occlusion" : viewLoadService.getString("zdoc_msg_occlusion", R.string.zdoc_msg_occlusion);
        }

        public static String zdoc_msg_reflection() {
            ViewLoadService viewLoadService = getViewLoadService();
            return viewLoadService == null ? "reflection" : viewLoadService.getString("zdoc_msg_reflection", R.string.zdoc_msg_reflection);
        }

        public static String zdoc_msg_shadow() {
            ViewLoadService viewLoadService = getViewLoadService();
            return viewLoadService == null ? "shadow" : viewLoadService.getString("zdoc_msg_shadow", R.string.zdoc_msg_shadow);
        }

        public static String zdoc_msg_stack_time() {
            ViewLoadService viewLoadService = getViewLoadService();
            return viewLoadService == null ? "perfect" : viewLoadService.getString("zdoc_msg_stack_time", R.string.zdoc_msg_stack_time);
        }

        public static String zdoc_msg_tilting() {
            ViewLoadService viewLoadService = getViewLoadService();
            return viewLoadService == null ? "tilting" : viewLoadService.getString("zdoc_msg_tilting", R.string.zdoc_msg_tilting);
        }

        public static String zdoc_msg_too_close() {
            ViewLoadService viewLoadService = getViewLoadService();
            return viewLoadService == null ? "too close" : viewLoadService.getString("zdoc_msg_too_close", R.string.zdoc_msg_too_close);
        }

        public static String zdoc_msg_too_far() {
            ViewLoadService viewLoadService = getViewLoadService();
            return viewLoadService == null ? "too far" : viewLoadService.getString("zdoc_msg_too_far", R.string.zdoc_msg_too_far);
        }

        public static String zdoc_scan_confirm_detail() {
            ViewLoadService viewLoadService = getViewLoadService();
            return viewLoadService == null ? "Make sure your ID is fully visible, glare free and not blurred." : viewLoadService.getString("zdoc_scan_confirm_detail", R.string.zdoc_scan_confirm_detail);
        }

        public static String zdoc_scan_hold() {
            ViewLoadService viewLoadService = getViewLoadService();
            return viewLoadService == null ? "Hols on,scan is in progress" : viewLoadService.getString("zdoc_scan_hold", R.string.zdoc_scan_hold);
        }

        /**
         * Uses the same fallback literal as zdoc_scan_hold, so without a service the two keys show
         * identical text. Only a service lookup can make them differ.
         */
        public static String zdoc_scan_light_hold() {
            ViewLoadService viewLoadService = getViewLoadService();
            return viewLoadService == null ? "Hols on,scan is in progress" : viewLoadService.getString("zdoc_scan_light_hold", R.string.zdoc_scan_light_hold);
        }

        public static String zdoc_scan_rotation_left() {
            ViewLoadService viewLoadService = getViewLoadService();
            return viewLoadService == null ? "Lift the phone to the left,adjust ID in the frame" : viewLoadService.getString("zdoc_scan_rotation_left", R.string.zdoc_scan_rotation_left);
        }

        public static String zdoc_scan_rotation_up() {
            ViewLoadService viewLoadService = getViewLoadService();
            return viewLoadService == null ? "Lift the phone up,adjust ID in the frame" : viewLoadService.getString("zdoc_scan_rotation_up", R.string.zdoc_scan_rotation_up);
        }

        public static String zdoc_scan_task_finish() {
            ViewLoadService viewLoadService = getViewLoadService();
            return viewLoadService == null ? "Scan success" : viewLoadService.getString("zdoc_scan_task_finish", R.string.zdoc_scan_task_finish);
        }

        public static String zdoc_scan_vertical_take() {
            ViewLoadService viewLoadService = getViewLoadService();
            return viewLoadService == null ? "Automatically scans when frame turns blue" : viewLoadService.getString("zdoc_scan_vertical_take", R.string.zdoc_scan_vertical_take);
        }

    }

    /**
     * Declares no accessors, so no integer value is read through the service from this class.
     */
    public static class integer {

    }

    /**
     * Color accessors return a primitive int, so they cannot signal a missing service with null
     * and instead return a fixed int constant per method. Callers cannot tell that fallback apart
     * from a service-provided color that has the same value.
     */
    public static class color {

        public static int zdoc_scan_confirm_bg_color() {
            ViewLoadService viewLoadService = getViewLoadService();
            // Shares its fallback constant with zdoc_scan_retake_bg and
            // zdoc_scan_submit_text_color. The retake border and text methods and the submit
            // background and border methods share another constant, and the frame tips color uses
            // its own.
            return viewLoadService == null ? -1 : viewLoadService.getColor("zdoc_scan_confirm_bg_color", R.color.zdoc_scan_confirm_bg_color);
        }

        public static int zdoc_scan_frame_tips_color() {
            ViewLoadService viewLoadService = getViewLoadService();
            return viewLoadService == null ? -16777216 : viewLoadService.getColor("zdoc_scan_frame_tips_color", R.color.zdoc_scan_frame_tips_color);
        }

        public static int zdoc_scan_retake_bg() {
            ViewLoadService viewLoadService = getViewLoadService();
            return viewLoadService == null ? -1 : viewLoadService.getColor("zdoc_scan_retake_bg", R.color.zdoc_scan_retake_bg);
        }

        public static int zdoc_scan_retake_border_color() {
            ViewLoadService viewLoadService = getViewLoadService();
            return viewLoadService == null ? -16751361 : viewLoadService.getColor("zdoc_scan_retake_border_color", R.color.zdoc_scan_retake_border_color);
        }

        public static int zdoc_scan_retake_text_color() {
            ViewLoadService viewLoadService = getViewLoadService();
            return viewLoadService == null ? -16751361 : viewLoadService.getColor("zdoc_scan_retake_text_color", R.color.zdoc_scan_retake_text_color);
        }

        public static int zdoc_scan_submit_bg() {
            ViewLoadService viewLoadService = getViewLoadService();
            return viewLoadService == null ? -16751361 : viewLoadService.getColor("zdoc_scan_submit_bg", R.color.zdoc_scan_submit_bg);
        }

        public static int zdoc_scan_submit_border_color() {
            ViewLoadService viewLoadService = getViewLoadService();
            return viewLoadService == null ? -16751361 : viewLoadService.getColor("zdoc_scan_submit_border_color", R.color.zdoc_scan_submit_border_color);
        }

        public static int zdoc_scan_submit_text_color() {
            ViewLoadService viewLoadService = getViewLoadService();
            return viewLoadService == null ? -1 : viewLoadService.getColor("zdoc_scan_submit_text_color", R.color.zdoc_scan_submit_text_color);
        }

    }

    /**
     * Declares no accessors, so no boolean value is read through the service from this class.
     */
    public static class bool {

    }

}
