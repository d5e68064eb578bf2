package androidx.coordinatorlayout;

public final class R {
   private R() {
   }

   public static final class attr {
      public static final int coordinatorLayoutStyle = 2130968868;
      public static final int keylines = 2130969165;
      public static final int layout_anchor = 2130969183;
      public static final int layout_anchorGravity = 2130969184;
      public static final int layout_behavior = 2130969185;
      public static final int layout_dodgeInsetEdges = 2130969234;
      public static final int layout_insetEdge = 2130969244;
      public static final int layout_keyline = 2130969245;
      public static final int statusBarBackground = 2130969647;

      private attr() {
      }
   }

   public static final class id {
      public static final int bottom = 2131361940;
      public static final int end = 2131362311;
      public static final int left = 2131362726;
      public static final int none = 2131363063;
      public static final int right = 2131363343;
      public static final int start = 2131363615;
      public static final int top = 2131363772;

      private id() {
      }
   }

   public static final class style {
      public static final int Widget_Support_CoordinatorLayout = 2131952438;

      private style() {
      }
   }

   public static final class styleable {
      public static final int[] CoordinatorLayout = new int[]{2130969165, 2130969647};
      public static final int CoordinatorLayout_keylines = 0;
      public static final int CoordinatorLayout_statusBarBackground = 1;
      public static final int[] CoordinatorLayout_Layout = new int[]{16842931, 2130969183, 2130969184, 2130969185, 2130969234, 2130969244, 2130969245};
      public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
      public static final int CoordinatorLayout_Layout_layout_anchor = 1;
      public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;
      public static final int CoordinatorLayout_Layout_layout_behavior = 3;
      public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
      public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
      public static final int CoordinatorLayout_Layout_layout_keyline = 6;

      private styleable() {
      }
   }
}
