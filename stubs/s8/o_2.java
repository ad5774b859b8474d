// Stand-in for Gson's JsonObject under the shrunk name the app calls; hands on to com.google.gson.
package s8;

import com.google.gson.JsonObject;

public class o_2 extends l_2 {
    private final JsonObject object;

    public o_2() {
        this(new JsonObject());
    }

    o_2(JsonObject object) {
        super(object);
        this.object = object;
    }

    public l_2 t(String key) {
        return of(object.get(key));
    }

    public boolean u(String key) {
        return object.has(key);
    }

    public void p(String key, String value) {
        object.addProperty(key, value);
    }
}
