/*
 * Marker interface placing novel callbacks under Component.
 */
package reader.api;

import component.Component;

public interface NovelCallback extends Component {
}
