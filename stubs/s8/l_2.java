// Stand-in for Gson's JsonElement under the shrunk name the app calls; hands on to com.google.gson.
package s8;

import com.google.gson.JsonElement;

public class l_2 {
    final JsonElement element;

    l_2(JsonElement element) {
        this.element = element;
    }

    /** Wraps an element by its kind: o_2 for objects, i_2 for arrays, null for a missing one. */
    public static l_2 of(JsonElement element) {
        if (element == null) {
            return null;
        }
        if (element.isJsonObject()) {
            return new o_2(element.getAsJsonObject());
        }
        return element.isJsonArray() ? new i_2(element.getAsJsonArray()) : new l_2(element);
    }

    public double e() {
        return element.getAsDouble();
    }

    public float f() {
        return element.getAsFloat();
    }

    public i_2 g() {
        return (i_2) of(element.getAsJsonArray());
    }

    public o_2 h() {
        return (o_2) of(element.getAsJsonObject());
    }

    public String j() {
        return element.getAsString();
    }

    public boolean l() {
        return element.isJsonNull();
    }

    @Override
    public String toString() {
        return element.toString();
    }
}
