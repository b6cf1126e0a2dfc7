package com.melsatra.graphicpath;

public final class R {
    private R() {}

    public static final class string {
        public static final int app_name = 2132082876;

        private string() {}
    }

    public static final class styleable {
        public static final int GraphicView_useTextureView = 0;
        public static final int[] GraphicView = new int[]{
                R.attr.useTextureView
        };

        private styleable() {}
    }

    public static final class attr {
        public static final int useTextureView = 2130970275;

        private attr() {}
    }
}
