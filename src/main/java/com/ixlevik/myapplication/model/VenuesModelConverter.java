/*
 * A greenDAO property converter that stores a List<VenuesModel> as a single JSON text column
 * through Gson. It reads the column back with a TypeToken, so the elements are VenuesModel objects
 * rather than generic maps.
 */
package com.ixlevik.myapplication.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class VenuesModelConverter implements PropertyConverter<List<VenuesModel>,String> {

    @Override
    public List<VenuesModel> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }

        TypeToken<List<VenuesModel>> token = new TypeToken<List<VenuesModel>>() {};
        List<VenuesModel> venuesList = new Gson().fromJson(databaseValue,token.getType());
        return venuesList;
    }

    @Override
    public String convertToDatabaseValue(List<VenuesModel> venusList) {
        // An empty list is written as null and null is read back as null, so an empty list comes
        // back as null after a round trip.
        if (venusList == null || venusList.size() == 0) {
            return null;
        }
        return new Gson().toJson(venusList);
    }
}
