package com.dalvenix.ecare_pro.model_class.Find_school;

import java.util.ArrayList;

/**
 * Reply of /api/school/lst, the list of schools offered in the find-school search.
 */
public class MyPojo {

    private String Status;
    private ArrayList<List_School> List;

    public String getStatus() {
        return Status;
    }

    public ArrayList<List_School> getList() {
        return List;
    }
}
