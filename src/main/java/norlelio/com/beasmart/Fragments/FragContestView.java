/*
 * Shows one contest and its entry form. onCreateView reads the ScreenData argument, binds the
 * views and asks BeasmartContestResponses for the contest whose id is the screen's content,
 * keeping a loading state until the answer arrives. The fetch and a later entry both answer
 * through the same receiver methods, told apart by the bundle's key: "Contest" binds the contest,
 * and any other key writes the server's message under the form. The nested submit listener reads
 * the panel visibility set while binding to decide which fields to send.
 */
package norlelio.com.beasmart.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import norlelio.com.beasmart.BLL.AppCommon;
import norlelio.com.beasmart.BLL.Model.ContestObj;
import norlelio.com.beasmart.BLL.Model.LoginObj.ViewScreenObj;
import norlelio.com.beasmart.BLL.Responses.BeasmartContestResponses;
import norlelio.com.beasmart.BLL.Utils.UtilsBeacon;
import norlelio.com.beasmart.R;

import com.app.library.Abstracts.AppBroadcast;
import com.app.library.Utils.ImageViewFit;
import com.app.library.Utils.ProgressActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Date;

/**
 * The contest named by the screen's content: its name, description and image, the fields its
 * flags ask for, and the entry form (ContestSubmitListener sends it). Outside its dates it shows
 * messageOnExpire instead of the form. The server's answer to an entry is shown below the form.
 */
public class FragContestView extends Fragment implements AppBroadcast.IReceiverListener {
    /**
     * Deserialized from the "ScreenData" argument, which getArguments must carry or onCreateView
     * fails; its content is the contest id for both the fetch and the entry.
     */
    ViewScreenObj ScreenData;
    /**
     * One responses object serves both requests, so every answer arrives in the receiver methods
     * below; it is released in onDestroyView.
     */
    BeasmartContestResponses beasmartContest;
    ProgressActivity progressActivity;
    ImageViewFit contest_image;
    TextView contest_name;
    TextView contest_description;
    TextView contest_message;
    View contest_send;
    View contest_firstName_panel;
    View contest_lastName_panel;
    View contest_email_panel;
    View contest_telephone_panel;
    View contest_birthday_panel;
    EditText edit_contest_firstName;
    EditText edit_contest_lastName;
    EditText edit_contest_email;
    EditText edit_contest_telephone;
    EditText edit_contest_birthday;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_contest_view, container, false);
        ScreenData = (ViewScreenObj) getArguments().getSerializable("ScreenData");
        progressActivity = (ProgressActivity) v.findViewById(R.id.progressActivity);
        contest_image = (ImageViewFit) v.findViewById(R.id.contest_image);
        contest_name = (TextView) v.findViewById(R.id.contest_name);
        contest_description = (TextView) v.findViewById(R.id.contest_description);
        contest_message = (TextView) v.findViewById(R.id.contest_message);
        contest_send = v.findViewById(R.id.contest_send);
        contest_firstName_panel = v.findViewById(R.id.contest_firstName_panel);
        contest_lastName_panel = v.findViewById(R.id.contest_lastName_panel);
        contest_email_panel = v.findViewById(R.id.contest_email_panel);
        contest_telephone_panel = v.findViewById(R.id.contest_telephone_panel);
        contest_birthday_panel = v.findViewById(R.id.contest_birthday_panel);
        edit_contest_firstName = (EditText) v.findViewById(R.id.edit_contest_firstName);
        edit_contest_lastName = (EditText) v.findViewById(R.id.edit_contest_lastName);
        edit_contest_email = (EditText) v.findViewById(R.id.edit_contest_email);
        edit_contest_telephone = (EditText) v.findViewById(R.id.edit_contest_telephone);
        edit_contest_birthday = (EditText) v.findViewById(R.id.edit_contest_birthday);
        // The listener keeps a reference to this fragment and reads its fields only at click time.
        contest_send.setOnClickListener(new ContestSubmitListener(this));

        beasmartContest = new BeasmartContestResponses(getActivity(), this, FragContestView.class.getSimpleName());
        beasmartContest.getContest(ScreenData.getContent(), true);
        // Loading stays up until SuccessReceiver calls showContent; a failed fetch hands the
        // progress view to ShowError instead.
        progressActivity.showLoading();
        return v;
    }

    /**
     * Called with the fetched contest. Name, description and image are always set; the field
     * panels are adjusted only when the current time lies inside the contest window.
     */
    private void BindContest(ContestObj contest) {
        contest_name.setText(contest.getContestName());
        contest_description.setText(contest.getContestDescription());
        ImageLoader.getInstance().displayImage(contest.getImageUrl(), contest_image, AppCommon.InitializeImageLoader(getContext()));
        Date now = new Date();
        Date start = UtilsBeacon.ConvertDATE(contest.getStartDate());
        Date end = UtilsBeacon.ConvertDATE(contest.getEndDate());
        // A missing date leaves that side open. With start null and end one day ago,
        // now.after(end) is true, so the expire message shows, the send button goes and the panels
        // keep their layout visibility; with both dates null the form always shows.
        if ((start != null && now.before(start)) || (end != null && now.after(end))) {
            contest_message.setText(contest.getMessageOnExpire());
            contest_send.setVisibility(View.GONE);
            return;
        }
        ShowPanel(contest_firstName_panel, contest.getFirstNameFlag());
        ShowPanel(contest_lastName_panel, contest.getLastNameFlag());
        ShowPanel(contest_email_panel, contest.getEmailFlag());
        ShowPanel(contest_telephone_panel, contest.getTelephoneFlag());
        ShowPanel(contest_birthday_panel, contest.getBirthdayFlag());
    }

    /**
     * A null flag counts as false, so a panel shows only when its flag is explicitly true.
     */
    private void ShowPanel(View panel, Boolean flag) {
        panel.setVisibility(Boolean.TRUE.equals(flag) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void SuccessReceiver(Bundle bu) {
        // The key names which request answered: "Contest" is the fetch, anything else is the entry
        // sent by the submit listener.
        if (bu.getString("key").equals("Contest")) {
            BindContest((ContestObj) bu.getSerializable("data"));
            progressActivity.showContent();
        } else {
            // The entry's answer replaces any earlier message; the form itself is left as it is.
            contest_message.setText(bu.getString("message"));
        }
    }

    @Override
    public void ErrorReceiver(Bundle bu) {
        if (bu.getString("key").equals("Contest")) {
            // A failed fetch goes to ShowError with a null click listener, whereas a failed entry
            // only writes its message under the form.
            AppCommon.ShowError(progressActivity, getContext(), bu, null);
        } else {
            contest_message.setText(bu.getString("message"));
        }
    }

    /**
     * Empty answers change nothing on screen.
     */
    @Override
    public void EmptyReceiver(Bundle bu) {
    }

    @Override
    public void onDestroyView() {
        // Pairs with the construction in onCreateView; a recreated view builds a new responses
        // object.
        beasmartContest.onDestroy();
        super.onDestroyView();
    }

    /**
     * Submit handler for the contest form.
     */
    static class ContestSubmitListener implements View.OnClickListener {
        /**
         * The fragment whose panels and edit texts are read on each click.
         */
        final FragContestView fragment;

        ContestSubmitListener(FragContestView fragment) {
            this.fragment = fragment;
        }

        /**
         * Builds a fresh ContestObj on every click from the visible fields and sends it only when
         * none of them is empty.
         */
        public void onClick(View v) {
            ContestObj contest = new ContestObj();
            // Hidden fields get the literal "NULL", so they pass the emptiness check below.
            if (this.fragment.contest_email_panel.getVisibility() == View.VISIBLE) {
                contest.setEmail(this.fragment.edit_contest_email.getText().toString());
            } else {
                contest.setEmail("NULL");
            }
            if (this.fragment.contest_telephone_panel.getVisibility() == View.VISIBLE) {
                contest.setTelephone(this.fragment.edit_contest_telephone.getText().toString());
            } else {
                contest.setTelephone("NULL");
            }
            if (this.fragment.contest_birthday_panel.getVisibility() == View.VISIBLE) {
                contest.setBirthday(this.fragment.edit_contest_birthday.getText().toString());
            } else {
                contest.setBirthday("NULL");
            }
            if (this.fragment.contest_lastName_panel.getVisibility() == View.VISIBLE) {
                contest.setLastName(this.fragment.edit_contest_lastName.getText().toString());
            } else {
                contest.setLastName("NULL");
            }
            if (this.fragment.contest_firstName_panel.getVisibility() == View.VISIBLE) {
                contest.setFirstName(this.fragment.edit_contest_firstName.getText().toString());
            } else {
                contest.setFirstName("NULL");
            }
            // Any visible field left empty shows a toast and stops the submission.
            if (contest.getBirthday().isEmpty() || contest.getFirstName().isEmpty() || contest.getLastName().isEmpty() || contest.getEmail().isEmpty() || contest.getTelephone().isEmpty()) {
                Toast.makeText(this.fragment.getContext(), this.fragment.getContext().getResources().getString(R.string.contest_empty_field), Toast.LENGTH_SHORT).show();
                return;
            }
            // The entry goes to the contest named by the screen content; its answer comes back
            // through SuccessReceiver or ErrorReceiver under a key other than "Contest".
            this.fragment.beasmartContest.ContestParticipant(this.fragment.ScreenData.getContent(), contest, false);
        }
    }
}
