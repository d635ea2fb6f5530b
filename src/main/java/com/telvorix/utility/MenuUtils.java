/*
 * Fetches the menu JSON on a background thread and flattens it into collections the caller owns:
 * one header row per top-level field, a submenu list keyed by that field's index, and one map for
 * the emergency entry. getMenuItems starts the thread, which calls ProjectUtils.getJsonObject,
 * then getMenuData (which runs loadSubMenu for each field), copies four flags from Data into
 * static Constants fields, and fills the emergency map through getPetEmmergencyData. The caller
 * learns the outcome only through the Handler: its own message code on success, or 100 on a null
 * response or any JSONException. Every collection is written on the worker thread before that
 * message is sent.
 */
package com.telvorix.utility;

import android.content.Context;
import android.os.Handler;

import com.telvorix.constants.Constants;
import com.telvorix.constants.FileConstants;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuUtils {

    /**
     * These key names are used both to read the JSON and as the keys of the maps produced, so code
     * reading menuListHeader or menuContentList looks up the same strings.
     */
    public static final String TAG_TITLE = "Title";
    public static final String TAG_ICON = "Icon";
    public static final String TAG_FIELD = "Field";
    public static final String TAG_SUBMENU = "SubMenu";
    public static final String TAG_DATA = "Data";
    /**
     * Alias of TAG_ICON, so header rows and submenu rows share the "Icon" key, and likewise
     * "Title" below.
     */
    public static final String TAG_DATA_OBJ_ICON = TAG_ICON;
    public static final String TAG_DATA_OBJ_TITLE = TAG_TITLE;
    public static final String TAG_DATA_OBJ_VALUE = "Value";

    /**
     * Emergency keys are copied into the caller's map under these same names, so "Title" and
     * "Icon" there have the same spelling as in the menu maps.
     */
    public static final String TAG_EMERGENCY_OBJ_TITLE = "Title";
    public static final String TAG_EMERGENCY_OBJ_ICON = "Icon";
    public static final String TAG_EMERGENCY = "emergency";
    public static final String TAG_PHONENUMBER = "PhoneNumber";

    /**
     * Static and replaced on every getMenuItems call; the worker reads it when it runs, not when
     * the thread is created.
     */
    private static Context mContext;

    /**
     * Loads Menu items for this application.
     *
     * @param handler         To sends message.
     * @param message         to identify message from MessageHandler.
     * @param context         to get context.
     * @param menuListHeader  is a array list of type hash-map, to store menu
     *                        header items data.
     * @param menuContentList is a hash-map, to store menu content items
     *                        data.
     * @param emmergencyMenuList is a hash-map, to store the emergency item data.
     * @param isUpdateEnabled passed on when loading the menu json.
     */
    public static void getMenuItems(final Handler handler,
                                    final int message, Context context,
                                    final ArrayList<HashMap<String, String>> menuListHeader,
                                    final HashMap<Integer, ArrayList<HashMap<String, String>>> menuContentList,
                                    final HashMap<String, String> emmergencyMenuList, final boolean isUpdateEnabled) {
        mContext = context;
        // Loading runs off the calling thread, so getMenuItems returns before any collection is
        // filled; results are signalled only through handler.
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                JSONObject json = ProjectUtils.getJsonObject(mContext,
                        FileConstants.MENU, Constants.MENU_URL, isUpdateEnabled);
                System.out.println("json response :: " + json);
                // A null result from getJsonObject is reported the same way as a parse failure,
                // with message 100, and no collection is touched.
                if (json == null) {
                    handler.sendEmptyMessage(100);
                } else {
                    JSONObject data;
                    try {
                        // getJSONObject and getJSONArray throw JSONException on a missing key, so
                        // a response without Data or Field ends in message 100.
                        data = json.getJSONObject(TAG_DATA);
                        JSONArray field = data.getJSONArray(TAG_FIELD);

                        // This runs before the flags are read, so if a later key such as reward is
                        // missing, the header and content collections are already filled even
                        // though the handler receives 100.
                        getMenuData(field, menuListHeader, menuContentList, isUpdateEnabled);
                        // The four flags are stored as raw strings in static Constants fields;
                        // each key is required, and a missing one stops the work before the
                        // emergency map is filled.
                        Constants.REWARD_FROM_MENUJSON=data.getString("reward");
                        Constants.JOIN_REWARD_ONOFF_FROM_MENUJSON=data.getString("JoinRewards");
                        Constants.JOIN_LOYALTY_ONOFF_FROM_MENUJSON=data.getString("JoinLoyalty");
                        Constants.ISLOYALTYPROGRAM=data.getString("isloyalty");
                        JSONObject emergency_obj=data.getJSONObject(TAG_EMERGENCY);
                        getPetEmmergencyData(emergency_obj,emmergencyMenuList,isUpdateEnabled);
                        // Sent only after the collections, flags and emergency map have all been
                        // written.
                        handler.sendEmptyMessage(message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(100);
                    }
                }
            }
        });
        thread.start();
    }

    /**
     * Reads the three required strings of the emergency object before any put, so a missing key
     * throws and leaves the caller's map unchanged; otherwise the map gets Title, Icon and
     * PhoneNumber under the same key names.
     */
    private static void getPetEmmergencyData(JSONObject emergency_obj,
                                             HashMap<String, String> emmergencyMenuHashMap, boolean isUpdateEnabled) throws JSONException {
        String str_PhoneNumber = emergency_obj.getString(TAG_PHONENUMBER);
        String str_emergency_obj_Title = emergency_obj.getString(TAG_EMERGENCY_OBJ_TITLE);
        String str_emergency_obj_Icon = emergency_obj.getString(TAG_EMERGENCY_OBJ_ICON);
        emmergencyMenuHashMap.put(TAG_EMERGENCY_OBJ_TITLE, str_emergency_obj_Title);
        emmergencyMenuHashMap.put(TAG_EMERGENCY_OBJ_ICON, str_emergency_obj_Icon);
        emmergencyMenuHashMap.put(TAG_PHONENUMBER, str_PhoneNumber);


    }


    /**
     * Appends one header row per element of Data and stores that element's submenu list in
     * menuContentList under the loop index i. Because extra location rows can also be appended to
     * menuListHeader, header positions can run ahead of the index keys: if field 0 is Clinic
     * Information and adds two rows, field 1's header sits at position 3 of menuListHeader while
     * its submenu is under key 1. Nothing is cleared first, so a second call appends more headers
     * and replaces submenus by index.
     */
    public static void getMenuData(JSONArray Data,
                                   ArrayList<HashMap<String, String>> menuListHeader,
                                   HashMap<Integer, ArrayList<HashMap<String, String>>> menuContentList, boolean isUpdateEnabled) throws JSONException {

        for (int i = 0; i < Data.length(); i++) {

            JSONObject Data_obj = Data.getJSONObject(i);
            // optJSONArray returns null when SubMenu is absent or not an array; loadSubMenu then
            // leaves the list empty, so every field still gets an entry in menuContentList.
            JSONArray SubMenu = Data_obj.optJSONArray(TAG_SUBMENU);
            ArrayList<HashMap<String, String>> contentList = new ArrayList<HashMap<String, String>>();
            loadSubMenu(SubMenu, contentList);
            // Stored before Title, Icon and Value are read, so a field missing one of them keeps
            // its submenu entry but gets no header row when the exception propagates.
            menuContentList.put(i, contentList);
            String str_Data_obj_Title = Data_obj.getString(TAG_DATA_OBJ_TITLE);
            String str_Data_obj_Icon = Data_obj.getString(TAG_DATA_OBJ_ICON);
            String str_Value = Data_obj.getString(TAG_DATA_OBJ_VALUE);

            HashMap<String, String> headerHashMap = new HashMap<String, String>();
            headerHashMap.put(TAG_DATA_OBJ_TITLE, str_Data_obj_Title);
            headerHashMap.put(TAG_DATA_OBJ_ICON, str_Data_obj_Icon);
            headerHashMap.put(TAG_DATA_OBJ_VALUE, str_Value);
            menuListHeader.add(headerHashMap);

            // When Value equals Clinic Information ignoring case and Constants.USER_NAME matches
            // one of these names, fixed location rows are appended right after the header, each
            // with an indented title, an empty icon and a Value naming the location. USER_NAME is
            // read only when Value matches, because && short-circuits. The names in these checks
            // all differ even ignoring case, so at most one block runs per field.
            if (str_Value.equalsIgnoreCase("Clinic Information") && (Constants.USER_NAME.equalsIgnoreCase("alliance"))) {
                HashMap<String, String> headerHashMap1 = new HashMap<String, String>();
                headerHashMap1.put(TAG_DATA_OBJ_TITLE, "   - Maple Animal Hospital");
                headerHashMap1.put(TAG_DATA_OBJ_ICON, "");
                headerHashMap1.put(TAG_DATA_OBJ_VALUE, "alliance");
                menuListHeader.add(headerHashMap1);

                HashMap<String, String> headerHashMap2 = new HashMap<String, String>();
                headerHashMap2.put(TAG_DATA_OBJ_TITLE, "   - Birch Pet Hospital");
                headerHashMap2.put(TAG_DATA_OBJ_ICON, "");
                headerHashMap2.put(TAG_DATA_OBJ_VALUE, "ahop");
                menuListHeader.add(headerHashMap2);
            }
            // This name adds three location rows rather than two.
            if (str_Value.equalsIgnoreCase("Clinic Information") && (Constants.USER_NAME.equalsIgnoreCase("emvets"))) {
                HashMap<String, String> headerHashMap1 = new HashMap<String, String>();
                headerHashMap1.put(TAG_DATA_OBJ_TITLE, "   - CEDAR ANIMAL CLINIC");
                headerHashMap1.put(TAG_DATA_OBJ_ICON, "");
                headerHashMap1.put(TAG_DATA_OBJ_VALUE, "emvets");
                menuListHeader.add(headerHashMap1);

                HashMap<String, String> headerHashMap2 = new HashMap<String, String>();
                headerHashMap2.put(TAG_DATA_OBJ_TITLE, "   - CEDAR ANIMAL CLINIC EAST");
                headerHashMap2.put(TAG_DATA_OBJ_ICON, "");
                headerHashMap2.put(TAG_DATA_OBJ_VALUE, "emvetsathens");
                menuListHeader.add(headerHashMap2);

                HashMap<String, String> headerHashMap3 = new HashMap<String, String>();
                headerHashMap3.put(TAG_DATA_OBJ_TITLE, "   - DUSHORE");
                headerHashMap3.put(TAG_DATA_OBJ_ICON, "");
                headerHashMap3.put(TAG_DATA_OBJ_VALUE, "dushore");
                menuListHeader.add(headerHashMap3);
            }
            // Two rows for this name; the extra parentheses do not change the condition.
            if ((str_Value.equalsIgnoreCase("Clinic Information") && (Constants.USER_NAME.equalsIgnoreCase("rivervalleyvet")))) {
                HashMap<String, String> headerHashMap1 = new HashMap<String, String>();
                headerHashMap1.put(TAG_DATA_OBJ_TITLE, "   - Oakwood Pet Care");
                headerHashMap1.put(TAG_DATA_OBJ_ICON, "");
                headerHashMap1.put(TAG_DATA_OBJ_VALUE, "rivervalleyvet");
                menuListHeader.add(headerHashMap1);

                HashMap<String, String> headerHashMap2 = new HashMap<String, String>();
                headerHashMap2.put(TAG_DATA_OBJ_TITLE, "   - Oakwood Pet Care North");
                headerHashMap2.put(TAG_DATA_OBJ_ICON, "");
                headerHashMap2.put(TAG_DATA_OBJ_VALUE, "rvgb");
                menuListHeader.add(headerHashMap2);
            }
            // This name adds three location rows.
            if (str_Value.equalsIgnoreCase("Clinic Information") && (Constants.USER_NAME.equalsIgnoreCase("peoriavet"))) {
                HashMap<String, String> headerHashMap1 = new HashMap<String, String>();
                headerHashMap1.put(TAG_DATA_OBJ_TITLE, "   - Chillicothe");
                headerHashMap1.put(TAG_DATA_OBJ_ICON, "");
                headerHashMap1.put(TAG_DATA_OBJ_VALUE, "peoriavet");
                menuListHeader.add(headerHashMap1);

                HashMap<String, String> headerHashMap2 = new HashMap<String, String>();
                headerHashMap2.put(TAG_DATA_OBJ_TITLE, "   - Elm Street Clinic");
                headerHashMap2.put(TAG_DATA_OBJ_ICON, "");
                headerHashMap2.put(TAG_DATA_OBJ_VALUE, "dunlapvet");
                menuListHeader.add(headerHashMap2);

                HashMap<String, String> headerHashMap3 = new HashMap<String, String>();
                headerHashMap3.put(TAG_DATA_OBJ_TITLE, "   - Elm Street Clinic Two");
                headerHashMap3.put(TAG_DATA_OBJ_ICON, "");
                headerHashMap3.put(TAG_DATA_OBJ_VALUE, "dunlapvet2");
                menuListHeader.add(headerHashMap3);
            }
            // Two location rows for this name.
            if (str_Value.equalsIgnoreCase("Clinic Information") && (Constants.USER_NAME.equalsIgnoreCase("primarypetcare"))) {
                HashMap<String, String> headerHashMap1 = new HashMap<String, String>();
                headerHashMap1.put(TAG_DATA_OBJ_TITLE, "   - Stow");
                headerHashMap1.put(TAG_DATA_OBJ_ICON, "");
                headerHashMap1.put(TAG_DATA_OBJ_VALUE, "primarypetcare");
                menuListHeader.add(headerHashMap1);

                HashMap<String, String> headerHashMap2 = new HashMap<String, String>();
                headerHashMap2.put(TAG_DATA_OBJ_TITLE, "   - Fairlawn");
                headerHashMap2.put(TAG_DATA_OBJ_ICON, "");
                headerHashMap2.put(TAG_DATA_OBJ_VALUE, "primarypetcarefairlawn");
                menuListHeader.add(headerHashMap2);
            }
            // The user name is compared ignoring case, so any capitalisation of it matches; two
            // rows follow.
            if (str_Value.equalsIgnoreCase("Clinic Information") && (Constants.USER_NAME.equalsIgnoreCase("THEANIMALDOCTOR"))) {
                HashMap<String, String> headerHashMap1 = new HashMap<String, String>();
                headerHashMap1.put(TAG_DATA_OBJ_TITLE, "   - WILLOWPETCARE");
                headerHashMap1.put(TAG_DATA_OBJ_ICON, "");
                headerHashMap1.put(TAG_DATA_OBJ_VALUE, "THEANIMALDOCTOR");
                menuListHeader.add(headerHashMap1);

                HashMap<String, String> headerHashMap2 = new HashMap<String, String>();
                headerHashMap2.put(TAG_DATA_OBJ_TITLE, "   - Equine");
                headerHashMap2.put(TAG_DATA_OBJ_ICON, "");
                headerHashMap2.put(TAG_DATA_OBJ_VALUE, "Theanimaldoctorequine");
                menuListHeader.add(headerHashMap2);
            }
            // These two titles are indented with two spaces, not three as in the other blocks.
            if (str_Value.equalsIgnoreCase("Clinic Information") && (Constants.USER_NAME.equalsIgnoreCase("ovac"))) {
                HashMap<String, String> headerHashMap1 = new HashMap<String, String>();
                headerHashMap1.put(TAG_DATA_OBJ_TITLE, "  - ASPEN");
                headerHashMap1.put(TAG_DATA_OBJ_ICON, "");
                headerHashMap1.put(TAG_DATA_OBJ_VALUE, "ovac");
                menuListHeader.add(headerHashMap1);

                HashMap<String, String> headerHashMap2 = new HashMap<String, String>();
                headerHashMap2.put(TAG_DATA_OBJ_TITLE, "  - WELLSTON");
                headerHashMap2.put(TAG_DATA_OBJ_ICON, "");
                headerHashMap2.put(TAG_DATA_OBJ_VALUE, "Wellston");
                menuListHeader.add(headerHashMap2);
            }
            // Two location rows for this name.
            if (str_Value.equalsIgnoreCase("Clinic Information") && (Constants.USER_NAME.equalsIgnoreCase("vetpractice"))) {
                HashMap<String, String> headerHashMap1 = new HashMap<String, String>();
                headerHashMap1.put(TAG_DATA_OBJ_TITLE, "   - VETPRACTICE");
                headerHashMap1.put(TAG_DATA_OBJ_ICON, "");
                headerHashMap1.put(TAG_DATA_OBJ_VALUE, "vetpractice");
                menuListHeader.add(headerHashMap1);

                HashMap<String, String> headerHashMap2 = new HashMap<String, String>();
                headerHashMap2.put(TAG_DATA_OBJ_TITLE, "   - VETPRACTICEW");
                headerHashMap2.put(TAG_DATA_OBJ_ICON, "");
                headerHashMap2.put(TAG_DATA_OBJ_VALUE, "vetpracticew");
                menuListHeader.add(headerHashMap2);
            }
            // Two rows; the second row's Value is the same user name that selects this block.
            if (str_Value.equalsIgnoreCase("Clinic Information") && (Constants.USER_NAME.equalsIgnoreCase("BrightsGroveMobileVet"))) {
                HashMap<String, String> headerHashMap1 = new HashMap<String, String>();
                headerHashMap1.put(TAG_DATA_OBJ_TITLE, "   - Clinic");
                headerHashMap1.put(TAG_DATA_OBJ_ICON, "");
                headerHashMap1.put(TAG_DATA_OBJ_VALUE, "brightsgrove");
                menuListHeader.add(headerHashMap1);

                HashMap<String, String> headerHashMap2 = new HashMap<String, String>();
                headerHashMap2.put(TAG_DATA_OBJ_TITLE, "   - Mobile Vet");
                headerHashMap2.put(TAG_DATA_OBJ_ICON, "");
                headerHashMap2.put(TAG_DATA_OBJ_VALUE, "BrightsGroveMobileVet");
                menuListHeader.add(headerHashMap2);
            }
        }

    }

    /**
     * Appends a Title/Icon map for each submenu object and adds nothing when the array is null.
     * Both keys are required, so a JSONException partway through leaves the earlier items in
     * contentList.
     */
    private static void loadSubMenu(JSONArray SubMenu,
                                    ArrayList<HashMap<String, String>> contentList)
            throws JSONException {
        if (SubMenu != null) {
            for (int j = 0; j < SubMenu.length(); j++) {
                HashMap<String, String> contentHashMap = new HashMap<String, String>();
                JSONObject SubMenu_obj = SubMenu.getJSONObject(j);
                String str_Title = SubMenu_obj.getString(TAG_TITLE);
                String str_Icon = SubMenu_obj.getString(TAG_ICON);
                contentHashMap.put(TAG_TITLE, str_Title);
                contentHashMap.put(TAG_ICON, str_Icon);
                contentList.add(contentHashMap);
            }
        } else {
            return;
        }
    }

}
