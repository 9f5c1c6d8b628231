package app.model3;

import java.io.Serializable;

/**
 * Base of the app's plain event and data beans, so they can be put in a Bundle or Intent.
 */
public class BaseBean implements Serializable {
}
