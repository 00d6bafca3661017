/*
 * Holds the login reply. Its only own field is the token, read from the JSON key "X-token". The
 * class is Parcelable so the reply can pass between Android components. writeToParcel and the
 * Parcel constructor write and read that single string in the same order, and CREATOR is what
 * Android calls to rebuild instances. Inherited state is not written to the parcel by these
 * methods.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

public class LoginResponseEntiy extends BaseResponseEntity implements Parcelable {

    @SerializedName("X-token")
    private String token;

    /**
     * Reads must match writeToParcel field for field; adding a field means adding it to both, in
     * the same position.
     */
    protected LoginResponseEntiy(Parcel in) {
        token = in.readString();
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LoginResponseEntiy> CREATOR = new Creator<LoginResponseEntiy>() {
        @Override
        public LoginResponseEntiy createFromParcel(Parcel in) {
            return new LoginResponseEntiy(in);
        }

        @Override
        public LoginResponseEntiy[] newArray(int size) {
            return new LoginResponseEntiy[size];
        }
    };
}
