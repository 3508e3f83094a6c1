package me.dm7.barcodescanner.zbar;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int borderAlpha = 2130968642;
        public static final int borderColor = 2130968643;
        public static final int borderLength = 2130968644;
        public static final int borderWidth = 2130968645;
        public static final int cornerRadius = 2130968755;
        public static final int finderOffset = 2130968807;
        public static final int laserColor = 2130968870;
        public static final int laserEnabled = 2130968871;
        public static final int maskColor = 2130968951;
        public static final int roundedCorner = 2130969019;
        public static final int shouldScaleToFill = 2130969049;
        public static final int squaredFinder = 2130969075;
    }

    public static final class color {
        private color() {
        }

        public static final int viewfinder_border = 2131099879;
        public static final int viewfinder_laser = 2131099880;
        public static final int viewfinder_mask = 2131099881;
    }

    public static final class integer {
        private integer() {
        }

        public static final int viewfinder_border_length = 2131361808;
        public static final int viewfinder_border_width = 2131361809;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int BarcodeScannerView_borderAlpha = 0;
        public static final int BarcodeScannerView_borderColor = 1;
        public static final int BarcodeScannerView_borderLength = 2;
        public static final int BarcodeScannerView_borderWidth = 3;
        public static final int BarcodeScannerView_cornerRadius = 4;
        public static final int BarcodeScannerView_finderOffset = 5;
        public static final int BarcodeScannerView_laserColor = 6;
        public static final int BarcodeScannerView_laserEnabled = 7;
        public static final int BarcodeScannerView_maskColor = 8;
        public static final int BarcodeScannerView_roundedCorner = 9;
        public static final int BarcodeScannerView_shouldScaleToFill = 10;
        public static final int BarcodeScannerView_squaredFinder = 11;
        public static final int[] BarcodeScannerView = new int[]{2130968642, 2130968643, 2130968644, 2130968645, 2130968755, 2130968807, 2130968870, 2130968871, 2130968951, 2130969019, 2130969049, 2130969075};
    }
}
