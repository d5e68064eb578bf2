package com.dalvenix.ecare_pro.model_class.LoginModel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One module of the login reply: its id (MdlID), its name and its sub-modules.
 */
public class Menu {

    private int MdlID;
    private String Module;
    private ArrayList<SubMenu> SubMenu;

    public int getMdlID() {
        return MdlID;
    }

    public String getModule() {
        return Module;
    }

    public ArrayList<SubMenu> getSubMenu() {
        return SubMenu;
    }

    /**
     * One sub-module: its id (S_MdlID) and name. Parcelable, since screens receive the list as
     * the "subMenu" extra.
     */
    public static class SubMenu implements Parcelable {

        private int S_MdlID;
        private String SubModule;

        protected SubMenu(Parcel in) {
            S_MdlID = in.readInt();
            SubModule = in.readString();
        }

        public static final Creator<SubMenu> CREATOR = new Creator<SubMenu>() {
            @Override
            public SubMenu createFromParcel(Parcel in) {
                return new SubMenu(in);
            }

            @Override
            public SubMenu[] newArray(int size) {
                return new SubMenu[size];
            }
        };

        public int getS_MdlID() {
            return S_MdlID;
        }

        public String getSubModule() {
            return SubModule;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(S_MdlID);
            dest.writeString(SubModule);
        }
    }
}
