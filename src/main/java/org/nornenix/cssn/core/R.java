package org.nornenix.cssn.core;

public final class R {
    public static final class dimen {
        public static final int activity_horizontal_margin = 2131230720;
        public static final int activity_vertical_margin = 2131230721;
    }

    public static final class drawable {
        public static final int ic_launcher = 2130837564;
    }

    public static final class id {
        public static final int action_settings = 2131427473;
    }

    public static final class layout {
        public static final int activity_main = 2130903042;
    }

    public static final class menu {
        public static final int main = 2131361793;
    }

    public static final class string {
        public static final int action_settings = 2131099668;
        public static final int app_name = 2131099667;
        public static final int hello_world = 2131099669;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131165187;
        public static final int AppTheme = 2131165188;
    }
}
