/*
 * Reflects over every nested kind class of R and fails on the first int id seen twice, naming both
 * fields. It then pins the total at 519, so an added or dropped resource is noticed.
 */
package app.resources;

import static org.junit.Assert.assertEquals;

import com.bytedance.sdk.openadsdk.component.interaction.R;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class ResourceIdsTest {
  @Test
  public void everyIdIsDistinctAcrossKinds() throws Exception {
    Map<Integer, String> names = new HashMap<>();
    int count = 0;
    for (Class<?> kind : R.class.getDeclaredClasses()) {
      for (Field field : kind.getFields()) {
        String name = kind.getSimpleName() + "." + field.getName();
        String before = names.put(field.getInt(null), name);
        assertEquals(name + " repeats " + before, null, before);
        count++;
      }
    }
    assertEquals(519, count);
  }
}
