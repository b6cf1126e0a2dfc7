/*
 * A text input that limits entry length and shows a caption plus a counter built from the current
 * length and the maximum. The constructor inflates the layout, binds the three views, and reads
 * the maximum and caption from XML attributes. It then installs a length filter with that maximum
 * and registers itself as the field's TextWatcher, so onTextChanged refreshes the counter on every
 * edit.
 */
package br.com.brabeza.cockpit.core.legado.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.brabeza.webmotorsrevendedor.production.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class MaxLengthEditText extends LinearLayout implements TextWatcher {

    @BindView(R.id.maxLength_input_edittext)
    protected EditText inputText;
    @BindView(R.id.maxLength_input_count)
    protected TextView countTextView;
    @BindView(R.id.maxLength_input_caption)
    protected TextView captionTextView;

    /**
     * Read from attributes in the constructor. Changing it later leaves the installed filter as it
     * was, and only the counter shown on later edits uses the new value.
     */
    public int maxLength;
    public String caption;

    /**
     * Kept so getStyleAttributes can read the XML attributes after the layout has been inflated.
     */
    public final AttributeSet mAttrs;

    public MaxLengthEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        mAttrs = attrs;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.component_maxlength_edittext_input, this);
        ButterKnife.bind(this, this);


        // The attributes must be read before the filter and counter are built, because both use
        // maxLength. If no maximum is given it stays 0, and a length filter of 0 rejects every
        // character.
        getStyleAttributes();
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(maxLength);
        this.inputText.setFilters(FilterArray);
        // Registering this object as the watcher makes every text change refresh the counter,
        // including changes from setText.
        this.inputText.addTextChangedListener(this);

        captionTextView.setText(caption);
        String str_format = getContext().getString(R.string.maxLength_input_count_format);
        // Starts the counter at zero characters. For example, with a maximum of 140 the format
        // receives 0 and 140.
        countTextView.setText(String.format(str_format, 0, maxLength));
    }

    private void getStyleAttributes() {
        // In this styleable, index 0 holds the caption and index 1 the maximum. An absent maximum
        // reads as 0, and an absent caption as null. The array is recycled after reading and must
        // not be used afterwards.
        TypedArray ta = this.getContext().obtainStyledAttributes(mAttrs, br.com.brabeza.cockpit.core.R.styleable.MaxLengthEditText);
        if (ta == null) return;

        maxLength   = ta.getInteger(1,0);
        caption     = ta.getString(0);
        ta.recycle();
    }

    public Editable getText() {
        return inputText.getText();
    }

    public void setText(String value) {
        this.inputText.setText(value);
    }

    public EditText getEditText() {
        return inputText;
    }

    /**
     * Forwards the listener to the inner EditText. Focus changes of the text field reach it, not
     * focus changes of this container.
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        this.inputText.setOnFocusChangeListener(l);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        String str_format = getContext().getString(R.string.maxLength_input_count_format);
        String mensagemAtualizada = String.format(str_format, s.length(), maxLength);
        countTextView.setText(mensagemAtualizada);
    }

    @Override
    public final void afterTextChanged(Editable s) {}

    /**
     * Replaces only the displayed caption; the caption field read from attributes keeps its
     * earlier value.
     */
    public void setCaption(String str_texto) {
        captionTextView.setText(str_texto);
    }
}
