package norlelio.com.beasmart.Fragments;

import android.view.View;
import android.widget.Toast;

import norlelio.com.beasmart.BLL.Model.ContestObj;
import norlelio.com.beasmart.R;

/**
 * Submit handler for the contest form.
 */
class FragContestView$1 implements View.OnClickListener {
    final FragContestView this$0;

    FragContestView$1(FragContestView this$0) {
        this.this$0 = this$0;
    }

    public void onClick(View v) {
        ContestObj contest = new ContestObj();
        // A visibility of 0 means View.VISIBLE. Hidden fields get the literal "NULL", so they pass
        // the emptiness check below.
        if (this.this$0.contest_email_panel.getVisibility() == 0) {
            contest.setEmail(this.this$0.edit_contest_email.getText().toString());
        } else {
            contest.setEmail("NULL");
        }
        if (this.this$0.contest_telephone_panel.getVisibility() == 0) {
            contest.setTelephone(this.this$0.edit_contest_telephone.getText().toString());
        } else {
            contest.setTelephone("NULL");
        }
        if (this.this$0.contest_birthday_panel.getVisibility() == 0) {
            contest.setBirthday(this.this$0.edit_contest_birthday.getText().toString());
        } else {
            contest.setBirthday("NULL");
        }
        if (this.this$0.contest_lastName_panel.getVisibility() == 0) {
            contest.setLastName(this.this$0.edit_contest_lastName.getText().toString());
        } else {
            contest.setLastName("NULL");
        }
        if (this.this$0.contest_firstName_panel.getVisibility() == 0) {
            contest.setFirstName(this.this$0.edit_contest_firstName.getText().toString());
        } else {
            contest.setFirstName("NULL");
        }
        // Any visible field left empty shows a toast and stops the submission. Duration 0 is
        // Toast.LENGTH_SHORT.
        if (contest.getBirthday().isEmpty() || contest.getFirstName().isEmpty() || contest.getLastName().isEmpty() || contest.getEmail().isEmpty() || contest.getTelephone().isEmpty()) {
            Toast.makeText(this.this$0.getContext(), this.this$0.getContext().getResources().getString(R.string.contest_empty_field), 0).show();
            return;
        }
        this.this$0.beasmartContest.ContestParticipant(this.this$0.ScreenData.getContent(), contest, false);
    }
}
