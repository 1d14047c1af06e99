/*
 * Stand-in for ezy.ui.view.NumberStepper, which no registry serves: a "-" button, the value and a
 * "+" button; min, max and value come from its attributes in stubs/res/values/attrs.xml.
 */
package ezy.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NumberStepper extends LinearLayout {
    public interface OnValueChangedListener {
        void onValueChanged(NumberStepper view, int value);
    }

    private int min, max, value;
    private TextView txtValue;
    private OnValueChangedListener listener;

    public NumberStepper(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NumberStepper);
        min = a.getInt(R.styleable.NumberStepper_stepperMin, 0);
        max = a.getInt(R.styleable.NumberStepper_stepperMax, 99);
        value = a.getInt(R.styleable.NumberStepper_stepperValue, min);
        a.recycle();
        addButton("-", -1);
        txtValue = new TextView(context);
        txtValue.setText("" + value);
        addView(txtValue);
        addButton("+", 1);
    }

    private void addButton(String text, final int step) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (value + step < min || value + step > max)
                    return;
                value += step;
                txtValue.setText("" + value);
                if (listener != null)
                    listener.onValueChanged(NumberStepper.this, value);
            }
        });
        addView(button);
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        this.listener = listener;
    }
}
