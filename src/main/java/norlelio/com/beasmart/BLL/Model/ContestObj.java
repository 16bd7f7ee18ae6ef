/*
 * Carries a contest definition received as JSON: name, description, start and end dates as
 * unparsed strings, an image URL, three outcome messages and five Boolean flags. It also carries
 * five entrant fields (telephone, email, last name, birthday, first name), one of the same name
 * for each flag, though no code here links a flag to its field. The class is a plain Serializable
 * object with private fields and accessors and is not an ORM record.
 */
package norlelio.com.beasmart.BLL.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContestObj implements Serializable {


    private String Telephone;
    private String Email;
    private String LastName;
    private String Birthday;
    private String FirstName;




    @Expose
    @SerializedName("contestName")
    private String contestName;

    @Expose
    @SerializedName("contestDescription")
    private String contestDescription;

    /**
     * Dates stay as strings exactly as received; any comparison against the current time must
     * parse them first, and the format is whatever the sender uses.
     */
    @Expose
    @SerializedName("startDate")
    private String startDate;

    @Expose
    @SerializedName("endDate")
    private String endDate;

    @Expose
    @SerializedName("imageUrl")
    private String imageUrl;

    @Expose
    @SerializedName("messageOnSuccess")
    private String messageOnSuccess;

    @Expose
    @SerializedName("messageOnExpire")
    private String messageOnExpire;

    @Expose
    @SerializedName("messageOnFailure")
    private String messageOnFailure;

    /**
     * Boolean wrappers are null when the key is absent, so code like if (getTelephoneFlag())
     * throws NullPointerException; Boolean.TRUE.equals(getTelephoneFlag()) treats a missing flag
     * as false.
     */
    @Expose
    @SerializedName("telephoneFlag")
    private Boolean telephoneFlag;

    @Expose
    @SerializedName("emailFlag")
    private Boolean emailFlag;

    @Expose
    @SerializedName("lastNameFlag")
    private Boolean lastNameFlag;

    @Expose
    @SerializedName("firstNameFlag")
    private Boolean firstNameFlag;

    @Expose
    @SerializedName("birthdayFlag")
    private Boolean birthdayFlag;

    public String getTelephone() {
        return Telephone;
    }

    /**
     * The capitalized field differs from the lower-case parameter, so the assignment needs no this
     * prefix; the same holds for the other four entrant setters.
     */
    public void setTelephone(String telephone) {
        Telephone = telephone;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public Boolean getBirthdayFlag() {
        return birthdayFlag;
    }

    public void setBirthdayFlag(Boolean birthdayFlag) {
        this.birthdayFlag = birthdayFlag;
    }

    public String getContestDescription() {
        return contestDescription;
    }

    public void setContestDescription(String contestDescription) {
        this.contestDescription = contestDescription;
    }

    public String getContestName() {
        return contestName;
    }

    public void setContestName(String contestName) {
        this.contestName = contestName;
    }

    public Boolean getEmailFlag() {
        return emailFlag;
    }

    public void setEmailFlag(Boolean emailFlag) {
        this.emailFlag = emailFlag;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public Boolean getFirstNameFlag() {
        return firstNameFlag;
    }

    public void setFirstNameFlag(Boolean firstNameFlag) {
        this.firstNameFlag = firstNameFlag;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Boolean getLastNameFlag() {
        return lastNameFlag;
    }

    public void setLastNameFlag(Boolean lastNameFlag) {
        this.lastNameFlag = lastNameFlag;
    }

    public String getMessageOnExpire() {
        return messageOnExpire;
    }

    public void setMessageOnExpire(String messageOnExpire) {
        this.messageOnExpire = messageOnExpire;
    }

    public String getMessageOnFailure() {
        return messageOnFailure;
    }

    public void setMessageOnFailure(String messageOnFailure) {
        this.messageOnFailure = messageOnFailure;
    }

    public String getMessageOnSuccess() {
        return messageOnSuccess;
    }

    public void setMessageOnSuccess(String messageOnSuccess) {
        this.messageOnSuccess = messageOnSuccess;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public Boolean getTelephoneFlag() {
        return telephoneFlag;
    }

    public void setTelephoneFlag(Boolean telephoneFlag) {
        this.telephoneFlag = telephoneFlag;
    }
}
