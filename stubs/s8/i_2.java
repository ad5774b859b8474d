// Stand-in for Gson's JsonArray under the shrunk name the app calls; hands on to com.google.gson.
package s8;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

import java.util.Iterator;

public class i_2 extends l_2 implements Iterable<l_2> {
    private final JsonArray array;

    public i_2() {
        this(new JsonArray());
    }

    i_2(JsonArray array) {
        super(array);
        this.array = array;
    }

    public void p(l_2 value) {
        array.add(value == null ? JsonNull.INSTANCE : value.element);
    }

    public l_2 q(int index) {
        return of(array.get(index));
    }

    public int size() {
        return array.size();
    }

    @Override
    public Iterator<l_2> iterator() {
        final Iterator<JsonElement> elements = array.iterator();
        return new Iterator<l_2>() {
            @Override
            public boolean hasNext() {
                return elements.hasNext();
            }

            @Override
            public l_2 next() {
                return of(elements.next());
            }
        };
    }
}
