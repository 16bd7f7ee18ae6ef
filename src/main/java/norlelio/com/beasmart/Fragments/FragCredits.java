/*
 * Shows the credits string, with the app version filled in, as HTML whose links are recoloured and
 * lose their underline while staying tappable.
 */
package norlelio.com.beasmart.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import norlelio.com.beasmart.R;

import com.app.library.Common.LibCommon;

/**
 * The app's version and contact link; CreditsLinkSpan draws the link.
 */
public class FragCredits extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView txtCredits = (TextView) inflater.inflate(R.layout.frag_credits, container, false);
        // The version fills the string's format argument before the HTML is parsed, so links
        // written in the resource become URLSpans.
        Spannable s = (Spannable) Html.fromHtml(getString(R.string.credits_text, LibCommon.getAppVersion(getContext())));
        for (URLSpan u : s.getSpans(0, s.length(), URLSpan.class)) {
            // The new span covers the same range as the URLSpan, which stays in place so the link
            // still opens; only the drawing changes.
            s.setSpan(new CreditsLinkSpan(this), s.getSpanStart(u), s.getSpanEnd(u), 0);
        }
        txtCredits.setText(s);
        // Without LinkMovementMethod, taps on the URL spans would not be handled.
        txtCredits.setMovementMethod(LinkMovementMethod.getInstance());
        return txtCredits;
    }

    static class CreditsLinkSpan extends UnderlineSpan {
        final FragCredits fragment;

        CreditsLinkSpan(FragCredits fragment) {
            this.fragment = fragment;
        }

        /**
         * Drops the underline and applies norlelioColor instead.
         */
        public void updateDrawState(TextPaint tp) {
            tp.setUnderlineText(false);
            tp.setColor(this.fragment.getResources().getColor(R.color.norlelioColor));
        }
    }
}
