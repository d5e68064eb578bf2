/*
 * Wraps the list of Type subcategory entries from the reply.
 */
package com.dalvenix.ecare_pro.java_package.appreciation.model;

import java.util.ArrayList;

/** Reply of /api/DisciplineLog/SubAppreciationTypes. */
public class AprSubTypeModel {
    private ArrayList<Type> Types;

    public ArrayList<Type> getTypes() { return Types; }
}
