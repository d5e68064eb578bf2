/*
 * Builds request URLs for a remote user-search service by joining a fixed base address, endpoint
 * paths and query parameters as plain strings. getUserFilterUrl is the only method; the other
 * constants are paths and addresses that callers combine themselves.
 */
package com.dalvenix.ecare_pro.java_package.askForSearch.common;

public class UrlConstant {
    public static final String BASE_URL = "https://android.school-app.example";



    public static final String USER_SEARCH="/API/User/Search";
    public static final String USER_DETAILS="/API/User/Details";
    public static final String IMAGE_BASE_URL="https://api-ap-south-mum-1.openstack.acecloudhosting.com:8080/school-media";

    public static final String CLASS_LIST = "/api/Teacher/MyClass";
    public static final String MEDICAL_CARD = "/api/Report/StudentMedicalCard";


    /**
     * Values are appended as given, with no URL encoding, so a keyword containing spaces or '&'
     * reaches the URL unchanged. Example: searchBy 2, userType 1 and keyword 98 give a URL ending
     * in &SearchBy=2&UserType=1&ContactMob=98.
     */
    public static String getUserFilterUrl(String schoolCode, String apiKey,
                                          int searchBy, String staffId,  int userType, String filterKeyword){

        String baseUrl = BASE_URL+USER_SEARCH+"?SchCode="+schoolCode+"&key="+apiKey+"&StaffID="+staffId+"&SearchBy="+searchBy+"&UserType="+userType;

        // Query parameter name depends on the search mode; defaults to a name search
        String searchKey = "&Name=";

        // Any searchBy outside 1 to 5 keeps the &Name= default, so case 1 and an unknown mode
        // produce the same URL.
        switch (searchBy) {
            case 1:
                searchKey = "&Name=";
                break;
            case 2:
                searchKey = "&ContactMob=";
                break;
            case 3:
                searchKey = "&ClassID=";
                break;
            case 4:
                searchKey = "&BillNo=";
                break;
            case 5:
                searchKey = "&AdmNo=";
                break;
        }



        baseUrl = baseUrl +searchKey+filterKeyword;

        return baseUrl;
    }
}
