package com.dalvenix.ecare_pro.java_package.question;

import com.dalvenix.ecare_pro.java_package.board.QuestionModel;

import java.util.ArrayList;

/** Reply of /api/question/QAnslst: the question as it now stands and its answers. */
public class MainAnswerModel {
    private QuestionModel Question;
    private ArrayList<Answer> List;

    public QuestionModel getQuestion() { return Question; }
    public ArrayList<Answer> getList() { return List; }
}
