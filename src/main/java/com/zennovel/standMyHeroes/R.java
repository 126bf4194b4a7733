package com.zennovel.standMyHeroes;

/** Auto-generated resource identifiers. */
public final class R {

    public static final class attr {
    }

    public static final class drawable {
        /** Application banner image */
        public static final int app_banner=0x7f020000;

        /** Application icon */
        public static final int app_icon=0x7f020001;
    }

    public static final class integer {

        /** Google Play services version. */
        public static final int google_play_services_version=0x7f040000;
    }

    public static final class string {

        /** The readable name for your application. */
        public static final int app_name=0x7f030000;
    }

    public static final class style {

        public static final int UnityThemeSelector=0x7f050000;
    }
}
