/*
 * Checks, for six id tables, that each static int field holds a drawable resource whose entry name
 * equals the field's name and that ContextCompat can load it. Fields are found by reflection, so
 * fields added to a table are checked without touching the test, and each assertion message names
 * the failing Table.field.
 */
package com.fleethunt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.res.Resources;

import androidx.core.content.ContextCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

@RunWith(RobolectricTestRunner.class)
public class IdTablesTest {

    @Test
    public void everyIdIsTheDrawableOfItsName() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Resources resources = context.getResources();
        for (Class<?> table : new Class<?>[]{app.res.drawables.DrawableIds.class, elrilor.ExtraDrawableIds.class,
                res.appcompat.AppCompatIds.class, res.merged.MergedIds.class, res.signin.SignInIds.class, res.vector.VectorTestIds.class}) {
            for (Field field : table.getFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == int.class) {
                    // getInt(null) reads the static value; a field whose name differs from its
                    // resource's entry name fails at the first assertion.
                    int id = field.getInt(null);
                    String name = table.getSimpleName() + "." + field.getName();
                    assertEquals(name, field.getName(), resources.getResourceEntryName(id));
                    assertEquals(name, "drawable", resources.getResourceTypeName(id));
                    assertNotNull(name, ContextCompat.getDrawable(context, id));
                }
            }
        }
    }
}
