package com.drabelio.android.phone.zdoc.scan;

public final class R {

    public static final class attr {
        public static int z_line_color = com.drabelio.builder.R.attr.z_line_color;
        public static int z_mask_background = com.drabelio.builder.R.attr.z_mask_background;
        public static int z_mask_bottom_margin = com.drabelio.builder.R.attr.z_mask_bottom_margin;
        public static int z_mask_invisible_height = com.drabelio.builder.R.attr.z_mask_invisible_height;
        public static int z_message_view_custom = com.drabelio.builder.R.attr.z_message_view_custom;
        public static int z_showPress = com.drabelio.builder.R.attr.z_showPress;
    }

    public static final class bool {
        public static int zdoc_frame_corner = com.drabelio.builder.R.bool.zdoc_frame_corner;
    }

    public static final class color {
        public static int gcash_pinkblue = com.drabelio.builder.R.color.gcash_pinkblue;
        public static int z_black = com.drabelio.builder.R.color.z_black;
        public static int z_black_60 = com.drabelio.builder.R.color.z_black_60;
        public static int z_blue = com.drabelio.builder.R.color.z_blue;
        public static int z_blue_50 = com.drabelio.builder.R.color.z_blue_50;
        public static int z_grey = com.drabelio.builder.R.color.z_grey;
        public static int z_grey_2 = com.drabelio.builder.R.color.z_grey_2;
        public static int z_white_50 = com.drabelio.builder.R.color.z_white_50;
        public static int zdoc_confirm_btn_normal_color = com.drabelio.builder.R.color.zdoc_confirm_btn_normal_color;
        public static int zdoc_confirm_btn_press_color = com.drabelio.builder.R.color.zdoc_confirm_btn_press_color;
        public static int zdoc_frame_bg_color = com.drabelio.builder.R.color.zdoc_frame_bg_color;
        public static int zdoc_frame_tips_color = com.drabelio.builder.R.color.zdoc_frame_tips_color;
        public static int zdoc_line_color = com.drabelio.builder.R.color.zdoc_line_color;
        public static int zdoc_line_color_light = com.drabelio.builder.R.color.zdoc_line_color_light;
        public static int zdoc_line_cornor_color = com.drabelio.builder.R.color.zdoc_line_cornor_color;
        public static int zdoc_message_tips_color = com.drabelio.builder.R.color.zdoc_message_tips_color;
        public static int zdoc_message_view_bg_color = com.drabelio.builder.R.color.zdoc_message_view_bg_color;
        public static int zdoc_retake_bg = com.drabelio.builder.R.color.zdoc_retake_bg;
        public static int zdoc_retake_border_color = com.drabelio.builder.R.color.zdoc_retake_border_color;
        public static int zdoc_retake_text_color = com.drabelio.builder.R.color.zdoc_retake_text_color;
        public static int zdoc_scan_confirm_bg_color = com.drabelio.builder.R.color.zdoc_scan_confirm_bg_color;
        public static int zdoc_scan_frame_tips_color = com.drabelio.builder.R.color.zdoc_scan_frame_tips_color;
        public static int zdoc_scan_retake_bg = com.drabelio.builder.R.color.zdoc_scan_retake_bg;
        public static int zdoc_scan_retake_border_color = com.drabelio.builder.R.color.zdoc_scan_retake_border_color;
        public static int zdoc_scan_retake_text_color = com.drabelio.builder.R.color.zdoc_scan_retake_text_color;
        public static int zdoc_scan_submit_bg = com.drabelio.builder.R.color.zdoc_scan_submit_bg;
        public static int zdoc_scan_submit_border_color = com.drabelio.builder.R.color.zdoc_scan_submit_border_color;
        public static int zdoc_scan_submit_text_color = com.drabelio.builder.R.color.zdoc_scan_submit_text_color;
        public static int zdoc_submit_bg = com.drabelio.builder.R.color.zdoc_submit_bg;
        public static int zdoc_submit_border_color = com.drabelio.builder.R.color.zdoc_submit_border_color;
        public static int zdoc_submit_text_color = com.drabelio.builder.R.color.zdoc_submit_text_color;
    }

    public static final class dimen {
        public static int message_view_text_content_padding = com.drabelio.builder.R.dimen.message_view_text_content_padding;
        public static int operation_height = com.drabelio.builder.R.dimen.operation_height;
        public static int take_photo_border_size = com.drabelio.builder.R.dimen.take_photo_border_size;
        public static int take_photo_center_inset_size = com.drabelio.builder.R.dimen.take_photo_center_inset_size;
        public static int take_photo_center_size = com.drabelio.builder.R.dimen.take_photo_center_size;
        public static int take_photo_size = com.drabelio.builder.R.dimen.take_photo_size;
    }

    public static final class drawable {
        public static int btn_normal = com.drabelio.builder.R.drawable.btn_normal;
        public static int btn_pressed = com.drabelio.builder.R.drawable.btn_pressed;
        public static int button_select = com.drabelio.builder.R.drawable.button_select;
        public static int ic_zdoc_chip = com.drabelio.builder.R.drawable.ic_zdoc_chip;
        public static int ic_zdoc_face = com.drabelio.builder.R.drawable.ic_zdoc_face;
        public static int ic_zdoc_face_highlight = com.drabelio.builder.R.drawable.ic_zdoc_face_highlight;
        public static int zdoc_bg_remind_title = com.drabelio.builder.R.drawable.zdoc_bg_remind_title;
        public static int zdoc_confirm_bg = com.drabelio.builder.R.drawable.zdoc_confirm_bg;
        public static int zdoc_hightlight_bg_remind_title = com.drabelio.builder.R.drawable.zdoc_hightlight_bg_remind_title;
        public static int zdoc_retake_bg = com.drabelio.builder.R.drawable.zdoc_retake_bg;
        public static int zdoc_take_photo_btn_bg = com.drabelio.builder.R.drawable.zdoc_take_photo_btn_bg;
    }

    public static final class id {
        public static int btn_X = com.drabelio.builder.R.id.btn_X;
        public static int btn_X_label = com.drabelio.builder.R.id.btn_X_label;
        public static int btn_ok = com.drabelio.builder.R.id.btn_ok;
        public static int btn_press = com.drabelio.builder.R.id.btn_press;
        public static int iv_photo = com.drabelio.builder.R.id.iv_photo;
        public static int layout_mask_view = com.drabelio.builder.R.id.layout_mask_view;
        public static int layout_message = com.drabelio.builder.R.id.layout_message;
        public static int layout_root = com.drabelio.builder.R.id.layout_root;
        public static int layout_titlebar = com.drabelio.builder.R.id.layout_titlebar;
        public static int message_opt_layout = com.drabelio.builder.R.id.message_opt_layout;
        public static int remind_text = com.drabelio.builder.R.id.remind_text;
        public static int remind_text_hint = com.drabelio.builder.R.id.remind_text_hint;
        public static int surface = com.drabelio.builder.R.id.surface;
        public static int tv_branding = com.drabelio.builder.R.id.tv_branding;
        public static int tv_confirm_msg = com.drabelio.builder.R.id.tv_confirm_msg;
        public static int tv_main_message = com.drabelio.builder.R.id.tv_main_message;
        public static int zdoc_capture = com.drabelio.builder.R.id.zdoc_capture;
        public static int zdoc_submit_text = com.drabelio.builder.R.id.zdoc_submit_text;
    }

    public static final class layout {
        public static int layout_manual_stand_frame = com.drabelio.builder.R.layout.layout_manual_stand_frame;
        public static int layout_message = com.drabelio.builder.R.layout.layout_message;
        public static int layout_scan_message_2 = com.drabelio.builder.R.layout.layout_scan_message_2;
        public static int layout_zdoc_scan = com.drabelio.builder.R.layout.layout_zdoc_scan;
    }

    public static final class string {
        public static int alert_interrupt_error_msg = com.drabelio.builder.R.string.alert_interrupt_error_msg;
        public static int alert_interrupt_error_title = com.drabelio.builder.R.string.alert_interrupt_error_title;
        public static int alert_timeout_error_msg = com.drabelio.builder.R.string.alert_timeout_error_msg;
        public static int main_big_frame_msg_default = com.drabelio.builder.R.string.main_big_frame_msg_default;
        public static int main_big_frame_msg_default_back = com.drabelio.builder.R.string.main_big_frame_msg_default_back;
        public static int main_big_frame_msg_default_front = com.drabelio.builder.R.string.main_big_frame_msg_default_front;
        public static int main_message_default = com.drabelio.builder.R.string.main_message_default;
        public static int main_message_default_back = com.drabelio.builder.R.string.main_message_default_back;
        public static int main_message_default_front = com.drabelio.builder.R.string.main_message_default_front;
        public static int scan_hint_btn_got = com.drabelio.builder.R.string.scan_hint_btn_got;
        public static int zdoc_auto_scanning = com.drabelio.builder.R.string.zdoc_auto_scanning;
        public static int zdoc_blur_msg = com.drabelio.builder.R.string.zdoc_blur_msg;
        public static int zdoc_blur_title = com.drabelio.builder.R.string.zdoc_blur_title;
        public static int zdoc_camera_permission_msg = com.drabelio.builder.R.string.zdoc_camera_permission_msg;
        public static int zdoc_camera_permission_not_allow = com.drabelio.builder.R.string.zdoc_camera_permission_not_allow;
        public static int zdoc_camera_permission_settings = com.drabelio.builder.R.string.zdoc_camera_permission_settings;
        public static int zdoc_camera_permission_title = com.drabelio.builder.R.string.zdoc_camera_permission_title;
        public static int zdoc_capture = com.drabelio.builder.R.string.zdoc_capture;
        public static int zdoc_confirm = com.drabelio.builder.R.string.zdoc_confirm;
        public static int zdoc_dialog_close = com.drabelio.builder.R.string.zdoc_dialog_close;
        public static int zdoc_dialog_retry = com.drabelio.builder.R.string.zdoc_dialog_retry;
        public static int zdoc_expired_document_msg = com.drabelio.builder.R.string.zdoc_expired_document_msg;
        public static int zdoc_expired_document_title = com.drabelio.builder.R.string.zdoc_expired_document_title;
        public static int zdoc_exposure_msg = com.drabelio.builder.R.string.zdoc_exposure_msg;
        public static int zdoc_exposure_title = com.drabelio.builder.R.string.zdoc_exposure_title;
        public static int zdoc_hint_x = com.drabelio.builder.R.string.zdoc_hint_x;
        public static int zdoc_hint_x_more = com.drabelio.builder.R.string.zdoc_hint_x_more;
        public static int zdoc_hint_y = com.drabelio.builder.R.string.zdoc_hint_y;
        public static int zdoc_hint_y_more = com.drabelio.builder.R.string.zdoc_hint_y_more;
        public static int zdoc_imperfect_msg = com.drabelio.builder.R.string.zdoc_imperfect_msg;
        public static int zdoc_imperfect_title = com.drabelio.builder.R.string.zdoc_imperfect_title;
        public static int zdoc_msg_blur = com.drabelio.builder.R.string.zdoc_msg_blur;
        public static int zdoc_msg_integrity = com.drabelio.builder.R.string.zdoc_msg_integrity;
        public static int zdoc_msg_no_card = com.drabelio.builder.R.string.zdoc_msg_no_card;
        public static int zdoc_msg_occlusion = com.drabelio.builder.R.string.zdoc_msg_occlusion;
        public static int zdoc_msg_reflection = com.drabelio.builder.R.string.zdoc_msg_reflection;
        public static int zdoc_msg_shadow = com.drabelio.builder.R.string.zdoc_msg_shadow;
        public static int zdoc_msg_stack_time = com.drabelio.builder.R.string.zdoc_msg_stack_time;
        public static int zdoc_msg_tilting = com.drabelio.builder.R.string.zdoc_msg_tilting;
        public static int zdoc_msg_too_close = com.drabelio.builder.R.string.zdoc_msg_too_close;
        public static int zdoc_msg_too_far = com.drabelio.builder.R.string.zdoc_msg_too_far;
        public static int zdoc_no_document_msg = com.drabelio.builder.R.string.zdoc_no_document_msg;
        public static int zdoc_no_document_title = com.drabelio.builder.R.string.zdoc_no_document_title;
        public static int zdoc_noface_msg = com.drabelio.builder.R.string.zdoc_noface_msg;
        public static int zdoc_noface_title = com.drabelio.builder.R.string.zdoc_noface_title;
        public static int zdoc_processing = com.drabelio.builder.R.string.zdoc_processing;
        public static int zdoc_retry = com.drabelio.builder.R.string.zdoc_retry;
        public static int zdoc_retry_max_got_it = com.drabelio.builder.R.string.zdoc_retry_max_got_it;
        public static int zdoc_retry_max_msg = com.drabelio.builder.R.string.zdoc_retry_max_msg;
        public static int zdoc_retry_max_title = com.drabelio.builder.R.string.zdoc_retry_max_title;
        public static int zdoc_scan_confirm_detail = com.drabelio.builder.R.string.zdoc_scan_confirm_detail;
        public static int zdoc_scan_hold = com.drabelio.builder.R.string.zdoc_scan_hold;
        public static int zdoc_scan_light_hold = com.drabelio.builder.R.string.zdoc_scan_light_hold;
        public static int zdoc_scan_rotation_left = com.drabelio.builder.R.string.zdoc_scan_rotation_left;
        public static int zdoc_scan_rotation_up = com.drabelio.builder.R.string.zdoc_scan_rotation_up;
        public static int zdoc_scan_task_finish = com.drabelio.builder.R.string.zdoc_scan_task_finish;
        public static int zdoc_scan_tips_detail = com.drabelio.builder.R.string.zdoc_scan_tips_detail;
        public static int zdoc_scan_vertical_take = com.drabelio.builder.R.string.zdoc_scan_vertical_take;
        public static int zdoc_submit = com.drabelio.builder.R.string.zdoc_submit;
        public static int zdoc_success = com.drabelio.builder.R.string.zdoc_success;
        public static int zdoc_title = com.drabelio.builder.R.string.zdoc_title;
        public static int zdoc_unknow_msg = com.drabelio.builder.R.string.zdoc_unknow_msg;
        public static int zdoc_unknow_title = com.drabelio.builder.R.string.zdoc_unknow_title;
        public static int zdoc_user_cancel_msg = com.drabelio.builder.R.string.zdoc_user_cancel_msg;
        public static int zdoc_user_cancel_quit = com.drabelio.builder.R.string.zdoc_user_cancel_quit;
        public static int zdoc_user_cancel_stay = com.drabelio.builder.R.string.zdoc_user_cancel_stay;
        public static int zdoc_user_cancel_title = com.drabelio.builder.R.string.zdoc_user_cancel_title;
        public static int zdoc_wrong_document_msg = com.drabelio.builder.R.string.zdoc_wrong_document_msg;
        public static int zdoc_wrong_document_title = com.drabelio.builder.R.string.zdoc_wrong_document_title;
        public static int drabelio_brand = com.drabelio.builder.R.string.drabelio_brand;
    }

    public static final class styleable {
        public static int DefaultMaskView_z_line_color = com.drabelio.builder.R.styleable.DefaultMaskView_z_line_color;
        public static int DefaultMaskView_z_mask_background = com.drabelio.builder.R.styleable.DefaultMaskView_z_mask_background;
        public static int DefaultMaskView_z_mask_bottom_margin = com.drabelio.builder.R.styleable.DefaultMaskView_z_mask_bottom_margin;
        public static int DefaultMaskView_z_mask_invisible_height = com.drabelio.builder.R.styleable.DefaultMaskView_z_mask_invisible_height;
        public static int MessageView_z_message_view_custom = com.drabelio.builder.R.styleable.MessageView_z_message_view_custom;
        public static int MessageView_z_showPress = com.drabelio.builder.R.styleable.MessageView_z_showPress;
        public static int[] DefaultMaskView = com.drabelio.builder.R.styleable.DefaultMaskView;
        public static int[] MessageView = com.drabelio.builder.R.styleable.MessageView;
    }
}
