/*
 * Collects a company code and logs in with it. Setup builds the help text with link underlines
 * removed, then slides the logo up and fades the form in a second later. A non-empty code is sent
 * through the login response helper while the button is disabled and a modal progress dialog is
 * shown. On success the returned settings and the code are stored, the Firebase token is
 * registered with the API, and MainActivity replaces this screen. On error a dialog appears, and
 * dismissing it re-enables the button.
 */
package norlelio.com.beasmart.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.text.util.Linkify;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import norlelio.com.beasmart.BLL.API;
import norlelio.com.beasmart.BLL.AppPreferences;
import norlelio.com.beasmart.BLL.Model.LoginModel;
import norlelio.com.beasmart.BLL.Responses.BeasmartLoginResponses;
import norlelio.com.beasmart.R;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.app.library.Abstracts.AppBroadcast;
import com.app.library.Common.Commons;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.firebase.iid.FirebaseInstanceId;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener, AppBroadcast.IReceiverListener {
    Button BtnLogin;
    EditText EtxInput;
    TextView txtHelp;
    ImageView ImageLogin;
    LinearLayout shakeLayout;
    /**
     * Passed to the login helper when it is constructed.
     */
    String TAG = LoginActivity.class.getSimpleName();
    BeasmartLoginResponses beasmartLogin;
    MaterialDialog progress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        UI_set_up();
        StartAnimation();
        beasmartLogin = new BeasmartLoginResponses(this,this,TAG);
    }
    private void UI_set_up() {
        ImageLogin = (ImageView) findViewById(R.id.ImageLogin);
        shakeLayout = (LinearLayout) findViewById(R.id.shakeLayout);
        BtnLogin = (Button) findViewById(R.id.btnLogin);
        EtxInput = (EditText) findViewById(R.id.codeInput);
        txtHelp = (TextView) findViewById(R.id.txtHelp);

        Spannable s = (Spannable) Html.fromHtml(getResources().getString(R.string.login_page_sub_link));
        // Each link range gets an extra UnderlineSpan whose draw state turns underlining off, so
        // the links stay clickable but are drawn without an underline.
        for (URLSpan u: s.getSpans(0, s.length(), URLSpan.class)) {
            s.setSpan(new UnderlineSpan() {
                public void updateDrawState(TextPaint tp) {
                    tp.setUnderlineText(false);
                }
            }, s.getSpanStart(u), s.getSpanEnd(u), 0);
        }

        txtHelp.setText(s);
        txtHelp.setMovementMethod(LinkMovementMethod.getInstance());
        txtHelp.setAutoLinkMask(Linkify.ALL);

        BtnLogin.setOnClickListener(this);
    }
    private void StartAnimation(){
        Animation animationSlideIn = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        // The 1000 ms slide matches the 1000 ms delay below, so the form starts fading in as the
        // logo settles.
        animationSlideIn.setDuration(1000);
        ImageLogin.startAnimation(animationSlideIn);
        // Fade in the login form once the logo animation has finished
        new Handler().postDelayed(new Runnable() {
            public void run() {
                YoYo.with(Techniques.FadeIn).playOn(findViewById(R.id.shakeLayout));
                findViewById(R.id.shakeLayout).setVisibility(View.VISIBLE);
            }
        }, 1000);
    }

    @Override
    public void onClick(View v) {
        if( v.getId() == R.id.btnLogin ){
            String CompanyCode = EtxInput.getText().toString().trim();
            // Input is trimmed first, so a code of only spaces counts as empty and the click does
            // nothing.
            if (!CompanyCode.isEmpty() ) {
                beasmartLogin.BeasmartLogin(CompanyCode,false);
                Commons.hideKeyboard(this);
                // The disabled button and the non-cancelable dialog keep a second request from
                // being sent while one is pending.
                BtnLogin.setEnabled(false);
                progress = new MaterialDialog.Builder(this)
                        .title(R.string.progress_dialog)
                        .content(R.string.please_wait)
                        .progress(true, 0)
                        .cancelable(false)
                        .build();
                progress.show();
            }
        }
    }


    @Override
    public void SuccessReceiver(Bundle receivedBundle) {

        // The bundle must carry a LoginModel under "data" and the entered code under "txtInput".
        // The code is both saved as the company key and sent with the device registration.
        AppPreferences.SaveAppSettings(getApplicationContext(),(LoginModel)receivedBundle.getSerializable("data"));
        AppPreferences.SaveCompanyKey(getApplicationContext(), receivedBundle.getString("txtInput"));

        // FirebaseInstanceId.getToken returns null if no token has been generated yet, and that
        // value is passed on as is.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        API api = new API(getApplicationContext());
        api.SaveDevice(refreshedToken,receivedBundle.getString("txtInput"));

        progress.dismiss();
        BtnLogin.setEnabled(false);
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the login screen from the back stack, and the transition override
        // right after finish applies the slide animation.
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    @Override
    public void ErrorReceiver(Bundle receivedBundle) {
        new MaterialDialog.Builder(this)
                .title("Error")
                .content(receivedBundle.getString("message"))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The progress dialog is dismissed and the button re-enabled only when the
                        // user taps Ok, so the form stays locked while the error is shown.
                        progress.dismiss();
                        BtnLogin.setEnabled(true);
                        dialog.dismiss();

                    }
                })
                .positiveText("Ok")
                .cancelable(false)
                .show();

    }

    @Override
    public void EmptyReceiver(Bundle receivedBundle) {

    }

    @Override
    protected void onDestroy() {
        // The helper is torn down before the activity's own teardown.
        beasmartLogin.onDestroy();
        super.onDestroy();
    }
}
