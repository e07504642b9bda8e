/*
 * Text field with one end-side icon whose role comes from gxdDrawableEndFunction: clear the text
 * (0), toggle password visibility (1), or a custom drawable (-1, the default). onSizeChanged sets
 * the tappable area, onTouchEvent detects a press and release inside it, and onDrawableEndClick
 * performs the role and notifies the SimpleListener. The field also listens to its own text
 * changes, so the clear icon appears only while there is text and every text callback is passed on
 * to the listener.
 */
package gxd.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import gxd.sdk.R;

public class EditText extends android.widget.EditText implements TextWatcher {

    private static final String TAG = "GxdEditText";

    /**
     * These values match the integers the XML attribute is read as.
     */
    public static final int FUNCTION_ENCRYPT = 1;
    public static final int FUNCTION_CLEAR = 0;
    public static final int FUNCTION_CUSTOM = -1;

    public static final int DRAWABLE_END_VISIBLE = 0;
    public static final int DRAWABLE_END_GONE = 1;

    private Drawable mDrawableEnd;
    private Drawable mDrawableEyeClosed;
    private Rect mDrawableEndBounds = new Rect();
    /**
     * Starting at GONE matters in clear mode: setDrawableEndVisibility returns early when the
     * value is unchanged, so empty initial text leaves the icon hidden.
     */
    private int mDrawableEndVisibility = DRAWABLE_END_GONE;

    /**
     * Set by a tap on the icon so that performLongClick can swallow the long click that follows.
     */
    private boolean mIsDrawableEndClicked = false;
    private boolean mIsEncrypted;
    private int mDrawableEndFunction = FUNCTION_CUSTOM;

    private boolean mIsDownInDrawableEnd;

    private SimpleListener mSimpleListener;

    public EditText(Context context) {
        this(context, null);
    }

    public EditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditText(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, R.style.GxdEditText);
    }

    public EditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Ir4sEditText, defStyleAttr, defStyleRes);
        initDrawableEnd(a);
        a.recycle();
        // Registered after initDrawableEnd, so text already set by the superclass constructor
        // triggers no callbacks here.
        addTextChangedListener(this);
    }

    private void initDrawableEnd(TypedArray a) {
        mDrawableEndFunction = a.getInt(R.styleable.Ir4sEditText_gxdDrawableEndFunction, FUNCTION_CUSTOM);
        if (mDrawableEndFunction == FUNCTION_CLEAR) {
            mDrawableEnd = getContext().getDrawable(R.drawable.ir4s_ic_close);
        } else if (mDrawableEndFunction == FUNCTION_ENCRYPT) {
            mDrawableEnd = getContext().getDrawable(R.drawable.gxd_icon_eye);
        } else {
            mDrawableEnd = a.getDrawable(R.styleable.Ir4sEditText_android_drawableEnd);
        }
        if (mDrawableEnd != null) {
            // Bounds are set because setCompoundDrawables uses a drawable's bounds as given.
            mDrawableEnd.setBounds(0, 0, mDrawableEnd.getIntrinsicWidth(), mDrawableEnd.getIntrinsicHeight());
            if (mDrawableEndFunction == FUNCTION_CLEAR) {
                setDrawableEndVisibility(TextUtils.isEmpty(getText()) ? DRAWABLE_END_GONE : DRAWABLE_END_VISIBLE);
            } else if (mDrawableEndFunction == FUNCTION_ENCRYPT) {
                // Encrypt mode sets the field directly and starts masked, showing the closed-eye
                // icon instead of the plain eye.
                mDrawableEndVisibility = DRAWABLE_END_VISIBLE;
                mDrawableEyeClosed = getContext().getDrawable(R.drawable.gxd_icon_eye_closed);
                if (mDrawableEyeClosed != null) {
                    mDrawableEyeClosed.setBounds(0, 0, mDrawableEyeClosed.getIntrinsicWidth(), mDrawableEyeClosed.getIntrinsicHeight());
                }
                toggleEncrypted(true);
            } else {
                // Custom mode only marks the icon visible; it never calls setCompoundDrawables
                // here.
                mDrawableEndVisibility = DRAWABLE_END_VISIBLE;
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero size keeps the previous hit area instead of collapsing it.
        if (w == 0 || h == 0) {
            return;
        }
        if (mDrawableEnd != null) {
            // The hit area runs from the icon's left edge to the right edge at full height and
            // includes the end padding, e.g. width 600, icon 48, padding 24 gives x 528 to 600.
            int left = w - mDrawableEnd.getIntrinsicWidth() - getPaddingEnd();
            mDrawableEndBounds.set(left, 0, w, h);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An empty rect means no size has been set yet, so touches fall through to normal editing.
        if (!isDrawableEndVisible() || mDrawableEndBounds.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                int x = (int) event.getX();
                int y = (int) event.getY();
                // Remembered so that a press starting outside the icon and released on it is not a
                // click.
                mIsDownInDrawableEnd = mDrawableEndBounds.contains(x, y);
                break;
            case MotionEvent.ACTION_CANCEL:
                // CANCEL ends the press without a click.
                mIsDownInDrawableEnd = false;
                break;
            // A click fires only when both the press and the release
            // fall inside the icon area, and the event is then consumed.
            case MotionEvent.ACTION_UP:
                x = (int) event.getX();
                y = (int) event.getY();
                boolean isUpInDrawableEnd = mDrawableEndBounds.contains(x, y);
                if (mIsDownInDrawableEnd && isUpInDrawableEnd) {
                    mIsDrawableEndClicked = true;
                    onDrawableEndClick();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performLongClick() {
        // Consumes one long click after an icon tap and resets the flag, so the field does not
        // also open its long-press actions.
        if (mIsDrawableEndClicked) {
            mIsDrawableEndClicked = false;
            return true;
        }
        return super.performLongClick();
    }

    public void setSimpleListener(SimpleListener simpleListener) {
        mSimpleListener = simpleListener;
    }

    public void setDrawableEndVisibility(int visibility) {
        // Unknown values, a missing icon and an unchanged state are all ignored.
        if (visibility != DRAWABLE_END_VISIBLE && visibility != DRAWABLE_END_GONE) {
            return;
        }
        if (mDrawableEnd == null) {
            return;
        }
        if (mDrawableEndVisibility == visibility) {
            return;
        }
        mDrawableEndVisibility = visibility;
        Drawable end = mDrawableEndVisibility == DRAWABLE_END_VISIBLE ? mDrawableEnd : null;
        Drawable[] currentDrawables = getCompoundDrawables();
        // Only the end slot is replaced; start, top and bottom drawables are kept.
        setCompoundDrawables(currentDrawables[0], currentDrawables[1], end, currentDrawables[3]);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (mSimpleListener != null) {
            mSimpleListener.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (mSimpleListener != null) {
            mSimpleListener.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // setText("") from the clear icon also ends up here, which hides the icon again.
        if (mDrawableEndFunction == FUNCTION_CLEAR) {
            setDrawableEndVisibility(s.length() > 0 ? DRAWABLE_END_VISIBLE : DRAWABLE_END_GONE);
        }
        if (mSimpleListener != null) {
            mSimpleListener.afterTextChanged(s);
        }
    }

    private void onDrawableEndClick() {
        if (mDrawableEndFunction == FUNCTION_CLEAR) {
            setText("");
        } else if (mDrawableEndFunction == FUNCTION_ENCRYPT) {
            toggleEncrypted(!mIsEncrypted);
        }
        if (mSimpleListener != null) {
            // The listener always receives mDrawableEnd, even when the closed-eye icon is on
            // screen.
            mSimpleListener.onDrawableEndClick(mDrawableEnd);
        }
    }

    private boolean isDrawableEndVisible() {
        return mDrawableEnd != null && mDrawableEndVisibility == DRAWABLE_END_VISIBLE;
    }

    private void toggleEncrypted(boolean encrypted) {
        mIsEncrypted = encrypted;
        // If the closed-eye drawable failed to load, the masked state leaves the end slot empty.
        Drawable end = mIsEncrypted ? mDrawableEyeClosed : mDrawableEnd;
        Drawable[] currentDrawables = getCompoundDrawables();
        setCompoundDrawables(currentDrawables[0], currentDrawables[1], end, currentDrawables[3]);
        // The unmasked state uses the visible-password variation instead of plain text.
        setInputType(mIsEncrypted ? (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                : (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD));
    }

    /**
     * Only afterTextChanged must be written; the other callbacks, including the icon click,
     * default to doing nothing.
     */
    public static abstract class SimpleListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public abstract void afterTextChanged(Editable s);

        public void onDrawableEndClick(Drawable drawable) {

        }

    }

}
