package com.dalvenix.ecare_pro.listener;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The search text of a class-tabs screen, shared with its page fragments (activity scope): the
 * screen sets it as the user types, each page observes it and filters its students.
 */
public class SearchViewModel extends ViewModel {
    private final MutableLiveData<String> query = new MutableLiveData<>();

    public void setQuery(String text) {
        query.setValue(text);
    }

    public LiveData<String> getQuery() {
        return query;
    }
}
