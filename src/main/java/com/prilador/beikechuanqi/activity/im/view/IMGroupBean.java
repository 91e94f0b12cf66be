package com.prilador.beikechuanqi.activity.im.view;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A contact group. Like IMBean, the bean built from the response holds the rows in arrayList.
 */
public class IMGroupBean {
    private String groupName;
    /** Numeric text: the contact type of the group. */
    private String type;
    private ArrayList<IMGroupBean> arrayList = new ArrayList<>();

    public IMGroupBean(JSONObject obj) {
        JSONArray array = obj.optJSONArray("rows");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject row = array.optJSONObject(i);
            arrayList.add(new IMGroupBean(row.optString("groupName"), row.optString("type")));
        }
    }

    private IMGroupBean(String groupName, String type) {
        this.groupName = groupName;
        this.type = type;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getType() {
        return type;
    }

    public ArrayList<IMGroupBean> getArrayList() {
        return arrayList;
    }
}
