/*
 * Keeps a process-wide list of links parsed from JSON stored under USER_JSON in the default
 * SharedPreferences, and answers image and nid lookups by title. The JSON is read only when the
 * singleton is first built, so later changes to the stored string are not seen. Lookups depend on
 * LinkItem equality by title.
 */
package app.network;

import android.preference.PreferenceManager;

import app.util.AppUtils;

import com.mirilix.yaqeen.general.MyApplication;

import app.model.link.LinkItem;

import java.io.IOException;
import java.util.List;

public class LinkCache {

    public static LinkCache instance;

    public List<LinkItem> links;

    public LinkCache(){

        String userJsonString = PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance())
                .getString("USER_JSON","");

        List<LinkItem> links = null;

        // A missing or empty stored string leaves links null, and a parse error also leaves it
        // null.
        if (!userJsonString.equalsIgnoreCase("")) {

            try {
                links = AppUtils.readJson(userJsonString, new LinkListType());
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        this.links = links;

    }

    public static LinkCache getInstance(){
        // Lazily created on first use without any locking.
        if (instance == null)
            instance = new LinkCache();

        return instance;
    }

    public static String getImageByTitle(String title) {
        LinkItem linkItem = new LinkItem(title);
        // A null list or no match gives null. indexOf returns the first match, so with duplicate
        // titles the first entry wins.
        int index = getInstance().links == null ? -1 : getInstance().links.indexOf(linkItem);
        return index < 0 ? null : getInstance().links.get(index).image;
    }

    public static String getNidByTitle(String title) {
        LinkItem linkItem = new LinkItem(title);
        int index = getInstance().links == null ? -1 : getInstance().links.indexOf(linkItem);
        return index < 0 ? null : getInstance().links.get(index).nid;
    }

}
