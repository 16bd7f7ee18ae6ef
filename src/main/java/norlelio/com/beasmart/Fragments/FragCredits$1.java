package norlelio.com.beasmart.Fragments;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

import norlelio.com.beasmart.R;

class FragCredits$1 extends UnderlineSpan {
    final FragCredits this$0;

    FragCredits$1(FragCredits this$0) {
        this.this$0 = this$0;
    }

    /**
     * Drops the underline and applies norlelioColor instead.
     */
    public void updateDrawState(TextPaint tp) {
        tp.setUnderlineText(false);
        tp.setColor(this.this$0.getResources().getColor(R.color.norlelioColor));
    }
}
