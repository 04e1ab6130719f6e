package com.startapp.startappsdk;

/**
 * Holds view id constants for the banner, fullscreen, list, navigation bar and video layouts. The
 * private constructors keep both classes from being instantiated.
 */
public final class R {

    private R() {
    }

    public static final class id {

        private id() {
        }

        /**
         * Ids run consecutively from 2131296666 to 2131296688. The fields are not final, so their
         * values are read at run time instead of being inlined at compile time.
         */
        public static int io_start_banner_description = 2131296666;
        public static int io_start_banner_download = 2131296667;
        public static int io_start_banner_photo = 2131296668;
        public static int io_start_banner_rating = 2131296669;
        public static int io_start_banner_title = 2131296670;
        public static int io_start_fullscreen_info = 2131296671;
        public static int io_start_fullscreen_main = 2131296672;
        public static int io_start_list3d_close = 2131296673;
        public static int io_start_list3d_description = 2131296674;
        public static int io_start_list3d_download = 2131296675;
        public static int io_start_list3d_photo = 2131296676;
        public static int io_start_list3d_rating = 2131296677;
        public static int io_start_list3d_title = 2131296678;
        public static int io_start_navigation_bar = 2131296679;
        public static int io_start_navigation_bar_back = 2131296680;
        public static int io_start_navigation_bar_close = 2131296681;
        public static int io_start_navigation_bar_external = 2131296682;
        public static int io_start_navigation_bar_forward = 2131296683;
        public static int io_start_navigation_bar_progress = 2131296684;
        public static int io_start_navigation_bar_title = 2131296685;
        public static int io_start_navigation_bar_title_url = 2131296686;
        public static int io_start_video_main = 2131296687;
        public static int io_start_video_view = 2131296688;
    }
}
