/*
 * A drop-down selector made of an inflated layout with a text view and an arrow icon, plus a
 * ListView shown in a PopupWindow below the view. initView reads styling attributes, sets up the
 * text and arrow, and builds the list and popup. setItems then supplies the data and selects the
 * first item. A touch release toggles the popup and rotates the arrow. Picking a row updates
 * selectedIndex and the shown text, closes the popup and reports the position to the listener.
 */
package net.lannevio.gold.rusher.app.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import net.lannevio.gold.rusher.app.R;
import net.lannevio.gold.rusher.app.AppStyleables;

public class NiceSpinner extends LinearLayout {

    private static final int MAX_HEIGHT = 10000;
    /**
     * Index of the shown item in the current adapter. Every setItems call resets it to 0, and a
     * row click sets it.
     */
    public int selectedIndex;
    private PopupWindow popupWindow;
    private ListView listView;
    private OnItemSelectedListener itemSelectedListener;
    private NiceSpinnerAdapter adapter;
    private int textColor;
    private int backgroundRes;
    /**
     * When true, opening and closing the popup skip the arrow rotation.
     */
    private boolean suppressAnimation;
    private View rootView;
    private TextView selectedTextView;
    private int mGravity;
    private ImageView arrowIcon;
    Drawable arrowDrawable;
    public NiceSpinner(Context context) {
        super(context);

        initView(context, null);
    }

    private void initView(Context context, AttributeSet attrs) {
        Resources resources = context.getResources();
        // With attachToRoot true, inflate adds the layout as a child and returns this view itself,
        // so rootView and its background are the spinner's own.
        rootView = LayoutInflater.from(context).inflate(R.layout.nice_spinner_layout,this,true);
        arrowIcon = rootView.findViewById(R.id.iv_up);
        selectedTextView = rootView.findViewById(R.id.tv_select_text);
        // Attributes are read here by index: 0 arrow drawable, 1 list item text colour, 2 text
        // gravity, 3 background, 4 selected text colour, 5 title.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppStyleables.StyleableAttrs.NiceSpinner);
        // The title is shown only when it is non-empty, and the first item replaces it once
        // setItems runs.
        String title = (String) typedArray.getText(5);
        int defaultColor = resources.getColor(R.color.text_select_default);
        int selectedTextColor = typedArray.getColor(4, defaultColor);
        this.textColor = typedArray.getColor(1, defaultColor);
        int arrowId = typedArray.getResourceId(0,
                R.drawable.arrow);
        backgroundRes = typedArray.getResourceId(3,R.drawable.spinner_drawable);
        // Gravity codes are 0 left, 1 right, 2 centre, 3 top and 4 bottom; any other value falls
        // back to left. setItems passes the same code to the list adapter.
        mGravity = typedArray.getInteger(2,0);
        switch (mGravity){
            case 0://left
                selectedTextView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
                break;
            case 1://right
                selectedTextView.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
                break;
            case 2://center
                selectedTextView.setGravity(Gravity.CENTER);
                break;
            case 3:// top
                selectedTextView.setGravity(Gravity.TOP);
                break;
            case 4:// bottom
                selectedTextView.setGravity(Gravity.BOTTOM);
                break;
            default:
                selectedTextView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
                break;
        }
        // The background resource is applied to the spinner and is also passed to each list
        // adapter for its rows.
        rootView.setBackgroundResource(backgroundRes);
        if (!TextUtils.isEmpty(title)) {
            selectedTextView.setText(title);
        }
        selectedTextView.setTextColor(selectedTextColor);

        if (arrowId != -1) {
            arrowIcon.setBackgroundResource(arrowId);
        }
        arrowDrawable = arrowIcon.getDrawable();

        listView = new ListView(context);
        // The list reuses the spinner's id.
        listView.setId(getId());
        listView.setDivider(new ColorDrawable(Color.GRAY));
        listView.setDividerHeight(1);
        listView.setSelector(android.R.color.transparent);
        listView.setItemsCanFocus(true);
        listView.setVerticalScrollBarEnabled(false);
        listView.setHorizontalScrollBarEnabled(false);
        // A row click records the position, shows that item's toString text, closes the popup and
        // then notifies the listener with the position.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedIndex = position;
                selectedTextView.setText(adapter.getItemAt(position).toString());
                dismissDropDown();
                if (itemSelectedListener != null) {
                    itemSelectedListener.onItemSelected(selectedIndex);
                }
            }
        });

        popupWindow = new PopupWindow(context);
        popupWindow.setContentView(listView);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_gray_frame));
        // Dismissals that bypass dismissDropDown, such as a touch that closes the popup, still
        // turn the arrow back down through this listener.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!suppressAnimation) {
                    animateArrow(false);
                }
            }
        });
        // The TypedArray is recycled only after every attribute has been read.
        typedArray.recycle();
    }

    public void dismissDropDown() {
        if (!suppressAnimation) animateArrow(false);

        popupWindow.dismiss();
    }

    /**
     * true rotates the arrow from 0 to 180 degrees for an open list; false rotates it from 180
     * back to 0.
     */
    private void animateArrow(boolean shouldRotateUp) {
        if (shouldRotateUp) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(arrowIcon, "rotation", 0, 180);
            animator.setInterpolator(new LinearOutSlowInInterpolator());
            animator.start();
        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(arrowIcon, "rotation", 180, 0);
            animator.setInterpolator(new LinearOutSlowInInterpolator());
            animator.start();
        }
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context, attrs);
    }

    public NiceSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context, attrs);
    }

    public void setSelectText(String text){
        selectedTextView.setText(text);
    }
    public <T> void setItems(List<T> list) {
        // Each call builds a new adapter with the item text colour, background and gravity read in
        // initView, which replaces any earlier list.
        adapter = new NiceListAdapter<>(getContext(), list, textColor, backgroundRes,mGravity);
        setAdapterInternal(adapter);
    }

    /**
     * Because index 0 is selected here, the first item's toString text always replaces the title
     * or any earlier selection.
     */
    private void setAdapterInternal(NiceSpinnerAdapter adapter) {
        selectedIndex = 0;
        listView.setAdapter(adapter);
        selectedTextView.setText(adapter.getItemAt(selectedIndex).toString());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Before the spinner is measured, the popup is set to the width offered to the spinner and
        // to a height that wraps its rows.
        popupWindow.setWidth(MeasureSpec.getSize(widthMeasureSpec));
        popupWindow.setHeight(LayoutParams.WRAP_CONTENT);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP toggles the popup. Returning true for every action keeps the whole
        // gesture coming to this view.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (!popupWindow.isShowing()) {
                showDropDown();
            } else {
                dismissDropDown();
            }
        }

        return true;
    }

    public void showDropDown() {
        if (!suppressAnimation) animateArrow(true);

        // showAsDropDown anchors the popup below this view's bottom-left corner.
        popupWindow.showAsDropDown(this);
    }

    public void setOnItemClickListener(OnItemSelectedListener onItemSelectedListener) {
        this.itemSelectedListener = onItemSelectedListener;
    }
    public void setSpinnerBackground(int backgroundId){
        rootView.setBackgroundResource(backgroundId);
    }

    public interface OnItemSelectedListener {
        /**
         * Callback method to be invoked when an item is selected.
         *
         * @param position the selected item position
         */
        void onItemSelected(int position);
    }
}
