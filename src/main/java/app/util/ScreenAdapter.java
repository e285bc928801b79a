/*
 * Scales pixel sizes laid out for a 1920x1080 landscape design to the real display. The
 * constructor reads the real display size, orders it as landscape, and derives one scale factor
 * from the width that serves both axes. getInstance keeps a single lazily built instance.
 * scaleView walks a view tree and rewrites layout sizes, margins, padding and minimum sizes
 * through scaleWidth and scaleHeight, tagging each view so it is scaled only once.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.tv.browser.joyen.R;

import app.App;

import java.lang.reflect.Field;

public final class ScreenAdapter {

    public static final int DESIGN_WIDTH = 1920;

    public static final int DESIGN_HEIGHT = 1080;


    /**
     * Set by the first getInstance call, and later calls return it unchanged.
     */
    public static ScreenAdapter instance = null;

    /**
     * Stays at the design size when the display cannot be read, leaving both match flags true and
     * every scaling method an identity.
     */
    public int screenWidth = ScreenAdapter.DESIGN_WIDTH;

    public int screenHeight = ScreenAdapter.DESIGN_HEIGHT;

    /**
     * True only when the landscape width is exactly 1920; while true, width scaling returns its
     * input.
     */
    public boolean widthMatchesDesign = true;

    public boolean heightMatchesDesign = true;

    public float widthScale = 1.0F;

    public float heightScale = 1.0F;

    public ScreenAdapter(Context context) {
        DisplayMetrics displayMetrics=null;
        try {
            displayMetrics= new DisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            display.getRealMetrics(displayMetrics);
        }catch (Throwable e){
            e.printStackTrace();
            displayMetrics=null;

        }
        if(displayMetrics!=null){
            int width =displayMetrics.widthPixels;
            int height=displayMetrics.heightPixels;
            // A portrait 1080x2400 display becomes width 2400, height 1080; a square one is
            // swapped too, with no effect.
            if (width <= height) {
                //以横屏为准: 宽取较长边, 高取较短边
                width = displayMetrics.heightPixels;
                height = displayMetrics.widthPixels;
            }
            this.screenWidth = width;
            this.screenHeight = height;
            // For 1280x720 both flags are false and the scales come out 1280/1920 = 720/1080 ≈
            // 0.667.
            widthMatchesDesign =DESIGN_WIDTH==width;
            heightMatchesDesign =DESIGN_HEIGHT ==height;
            if(!widthMatchesDesign){
                widthScale = 1f * width / DESIGN_WIDTH;
            }else{
                widthScale=1.0f;
            }
            // The height scale computed here is replaced by the width scale below, so on 1920x1200
            // heightMatchesDesign is false but heightScale ends at 1.0.
            if(!heightMatchesDesign){
                heightScale = 1f * height / DESIGN_HEIGHT;
            }else{
                heightScale=1.0f;
            }
            //高度比例与宽度比例保持一致, 等比缩放
            heightScale = widthScale;

        }
    }

    /**
     * Uses App.getContext(). The display is measured once, so later size changes are not seen.
     */
    public static ScreenAdapter getInstance() {

        if(instance==null){
            Context context = App.getContext();
            if (instance==null){
                instance = new ScreenAdapter(context);
            }
        }
        return instance;
    }

    /**
     * 根据比例缩放高度
     */
    public int scaleHeight(int height) {
        // A non-zero size that rounds to 0 keeps its original value, so small sizes do not vanish:
        // with scale 0.4, height 1 gives round(0.4) = 0 and 1 is returned.
        if (heightMatchesDesign) {
            return height;
        }
        int resultHeight = Math.round(height * heightScale);
        if (resultHeight != 0 || height == 0) {
            return resultHeight;
        }
        return height;
    }

    /**
     * 根据比例缩放宽度
     */
    public int scaleWidth(int width) {
        // Same rounding and zero rule as scaleHeight, using widthScale.
        if (widthMatchesDesign) {
            return width;
        }
        int resultWidth = Math.round(width * widthScale);
        if (resultWidth != 0 || width == 0) {
            return resultWidth;
        }
        return width;
    }

    /**
     * 返回根据比例缩放的值, 负数返回0
     */
    public int scaleAuto(float px) {
        // Negative input gives 0; fractions are truncated before scaling, so 10.7 is treated as
        // 10.
        if (px < 0) {
            return 0;
        }
        boolean keepSource=widthMatchesDesign&&heightMatchesDesign;
        if (keepSource) {
            return (int) px;
        }
        //默认视图适配1920*1080
        //宽相对1920的倍数
        int widthNum = screenWidth / DESIGN_WIDTH;
        //高相对1080的倍数
        int heightNum = screenHeight / DESIGN_HEIGHT;

        if (widthNum >= heightNum) {
            //宽的倍数不小于高的倍数时按高比例缩放
            return scaleHeight((int) px);
        }
        //否则按宽比例缩放
        return scaleWidth((int) px);
    }

    /**
     * 根据比例缩放布局
     *
     * @param view
     */
    public void scaleView(View view) {
        if (view == null) {
            return;
        }
        boolean keepSource=widthMatchesDesign&&heightMatchesDesign;
        if (keepSource) {
            return;
        }

        //防止重复缩放
        Object tag = view.getTag(R.id.is_scale);
        // The tag must be a Boolean or absent; any other type throws ClassCastException.
        boolean isScale = tag != null && (boolean) tag;
        if (isScale) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            int height = lp.height;
            int width = lp.width;
            // Only positive sizes are scaled, so MATCH_PARENT, WRAP_CONTENT and 0 keep their
            // meaning.
            if (height > 0 && !heightMatchesDesign) {
                lp.height = scaleHeight(height);
            }
            if (width > 0 && !widthMatchesDesign) {
                lp.width = scaleWidth(width);
            }
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) lp;
                keepSource=widthMatchesDesign&&heightMatchesDesign;
                if (!keepSource) {
                    if(!widthMatchesDesign) {
                        // Margins are scaled when non-zero, so negative margins shrink too,
                        // whereas padding below scales only positive values.
                        if (margin.leftMargin != 0) {
                            margin.leftMargin = scaleWidth(margin.leftMargin);
                        }
                        if (margin.rightMargin != 0) {
                            margin.rightMargin = scaleWidth(margin.rightMargin);
                        }
                    }
                    if(!heightMatchesDesign) {
                        if (margin.topMargin != 0) {
                            margin.topMargin = scaleHeight(margin.topMargin);
                        }
                        if (margin.bottomMargin != 0) {
                            margin.bottomMargin = scaleHeight(margin.bottomMargin);
                        }
                    }
                }
            }
        }
        keepSource = widthMatchesDesign && heightMatchesDesign;
        if (!keepSource) {
            int left = view.getPaddingLeft();
            int top = view.getPaddingTop();
            int right = view.getPaddingRight();
            int bottom = view.getPaddingBottom();
            if (!widthMatchesDesign) {
                if (left > 0) {
                    left = scaleWidth(left);
                }
                if (right > 0) {
                    right = scaleWidth(right);
                }

                int minimumWidth = 0;
                // On API 15 and below the minimum width is read from View's private mMinWidth
                // field by reflection. If that fails the current width is used, which is 0 before
                // layout, and then the minimum is left alone.
                if(ScreenAdapter.isLegacySdk()){
                    try {
                        Field mMinWidthField = View.class.getDeclaredField("mMinWidth");
                        minimumWidth = (int) ReflectUtils.getFieldValue(view, mMinWidthField);
                    } catch (Exception e) {
                        minimumWidth=view.getWidth();
                    }
                }else{
                    minimumWidth = view.getMinimumWidth();
                }
                if (minimumWidth > 0) {
                    view.setMinimumWidth(scaleWidth(minimumWidth));
                }
                // TextView's minWidth is read and set through its own accessors, separately from
                // View's minimum width.
                if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    int minWidth = 0;
                    if(ScreenAdapter.isLegacySdk()){
                        try {
                            Field mMinField = TextView.class.getDeclaredField("mMinWidth");
                            minWidth = (int) ReflectUtils.getFieldValue(textView, mMinField);
                        } catch (Exception e) {
                            minWidth=textView.getWidth();
                        }
                    }else{
                        minWidth = textView.getMinWidth();
                    }
                    if (minWidth > 0) {
                        textView.setMinWidth(scaleWidth(minWidth));
                    }
                }
            }
            if (!heightMatchesDesign) {
                if (bottom > 0) {
                    bottom = scaleHeight(bottom);
                }
                if (top > 0) {
                    top = scaleHeight(top);
                }
                int minimumHeight = 0;
                if(ScreenAdapter.isLegacySdk()){
                    try {
                        Field mMinHeightField = View.class.getDeclaredField("mMinHeight");
                        minimumHeight = (int) ReflectUtils.getFieldValue(view, mMinHeightField);
                    } catch (Exception e) {
                        minimumHeight=view.getHeight();
                    }
                }else{
                    minimumHeight= view.getMinimumHeight();
                }

                if (minimumHeight > 0) {
                    view.setMinimumHeight(scaleHeight(minimumHeight));
                }
                if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    int minHeight = 0;
                    if(ScreenAdapter.isLegacySdk()){
                        try {
                            // On legacy SDKs the TextView minimum height is read from the field
                            // named mMinimum.
                            Field mMinField = TextView.class.getDeclaredField("mMinimum");
                            minHeight = (int) ReflectUtils.getFieldValue(textView, mMinField);
                        } catch (Exception e) {
                            minHeight=textView.getHeight();
                        }
                    }else{
                        minHeight = textView.getMinHeight();
                    }
                    if (minHeight > 0) {
                        textView.setMinHeight(scaleHeight(minHeight));
                    }
                }
            }
            // Sides that were not scaled are written back unchanged.
            view.setPadding(left, top, right, bottom);
        }
        // Children are scaled recursively before this view is tagged, and each child is skipped if
        // already tagged.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View childAt = group.getChildAt(i);
                scaleView(childAt);
            }
        }
        //对view做一个标记, 标识该view已经被缩放过
        view.setTag(R.id.is_scale, true);
    }

    //SDK版本缓存在 DeviceIdUtils.sdkInt 中
    public static boolean isLegacySdk() {
        // 0 means not read yet. If the read throws, sdkInt stays 0 and the method reports a legacy
        // SDK.
        if ( DeviceIdUtils.sdkInt <= 0) {
            try {
                DeviceIdUtils.sdkInt = android.os.Build.VERSION.SDK_INT;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // ICE_CREAM_SANDWICH_MR1 is API 15, so 15 and below count as legacy.
        return DeviceIdUtils.sdkInt <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1;
    }
}
