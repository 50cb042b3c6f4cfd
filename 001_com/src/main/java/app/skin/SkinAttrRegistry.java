/*
 * Maps attribute names to prototype SkinAttr objects, with background, textColor and src
 * registered when the class loads. create looks up the prototype for a name, clones it and writes
 * the name, resource id, type name and entry name into the clone's fields.
 */
package app.skin;

import java.util.HashMap;

public class SkinAttrRegistry {
    private static HashMap<String, SkinAttr> factories = new HashMap<>();

    static {
        factories.put("background", new app.skin.attr.BackgroundAttr());
        factories.put("textColor", new app.skin.attr.TextColorAttr());
        factories.put("src", new app.skin.attr.SrcAttr());
    }

    public static void register(String attrName, SkinAttr skinAttr) {
        // Registering a name that already exists, including one of the three built-ins, replaces
        // that prototype for every later create call.
        factories.put(attrName, skinAttr);
    }

    public static SkinAttr create(String attrName, int resId, String typeName, String entryName) {
        SkinAttr skinAttr = factories.get(attrName);
        skinAttr = skinAttr.clone();
        if (skinAttr == null) {
            return null;
        }
        skinAttr.name = attrName;
        skinAttr.resId = resId;
        skinAttr.typeName = typeName;
        skinAttr.value = entryName;
        return skinAttr;
    }

    public static boolean isRegistered(String name) {
        return factories.containsKey(name);
    }
}
