/*
 * Holds a ResourceListener and a cache map that starts empty. Both fields are final, so the map
 * can be filled but never replaced.
 */
package resource.registry;

import resource.ResourceListener;

import android.content.Context;

import java.util.HashMap;

final public class ResourceRegistry {

    public final HashMap cache = new HashMap();
    public final ResourceListener listener;

    public ResourceRegistry(Context context, ResourceListener listener) {

       this. listener = listener;
    }

}
