// Stand-in for Gson under the shrunk name the app calls; hands on to com.google.gson.
package s8;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class f_2 {
    /** A Gson that reads and writes the l_2 wrappers as the JSON they hold. */
    public static final Gson GSON = new GsonBuilder().registerTypeHierarchyAdapter(l_2.class, new WrapperAdapter()).create();

    public String q(Object src) {
        return GSON.toJson(src);
    }

    private static class WrapperAdapter implements JsonSerializer<l_2>, JsonDeserializer<l_2> {
        @Override
        public JsonElement serialize(l_2 src, Type type, JsonSerializationContext context) {
            return src.element;
        }

        @Override
        public l_2 deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            l_2 value = l_2.of(json);
            if (!TypeToken.get(type).getRawType().isInstance(value)) {
                throw new JsonParseException("Expected " + type + " but was " + json);
            }
            return value;
        }
    }
}
