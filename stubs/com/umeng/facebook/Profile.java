// Stand-in for the Facebook SDK's user profile; uO() fetches the signed-in user's.
package com.umeng.facebook;

import android.net.Uri;

import com.umeng.facebook.internal.ab;

import org.json.JSONObject;

public final class Profile {
    static final String GRAPH = "http://graph.facebook.example";
    private static volatile Profile current;

    private final String id;
    private final String firstName;
    private final String middleName;
    private final String lastName;
    private final String name;
    private final Uri link;

    public Profile(String id, String firstName, String middleName, String lastName, String name, Uri link) {
        this.id = id;
        this.firstName = firstName;
        this.middleName = middleName;
        this.lastName = lastName;
        this.name = name;
        this.link = link;
    }

    public static void uO() {
        AccessToken token = AccessToken.tn();
        if (token == null) {
            current = null;
            return;
        }
        ab.a(token.getToken(), new ab.a_2() {
            @Override
            public void i(JSONObject user) {
                // ab returns only id and name, so optString gives empty strings for the other
                // fields and link parses to an empty Uri, unlike the Graph answer, which holds
                // them.
                current = new Profile(user.optString("id"), user.optString("first_name"), user.optString("middle_name"),
                        user.optString("last_name"), user.optString("name"), Uri.parse(user.optString("link")));
            }

            @Override
            public void c(j error) {
            }
        });
    }

    public String getId() {
        return id;
    }

    public String uP() {
        return firstName;
    }

    public String uQ() {
        return middleName;
    }

    public String uR() {
        return lastName;
    }

    public String getName() {
        return name;
    }

    public Uri uS() {
        return link;
    }

    // The profile picture at that size.
    public Uri E(int width, int height) {
        return Uri.parse(GRAPH + "/" + id + "/picture?width=" + width + "&height=" + height);
    }
}
