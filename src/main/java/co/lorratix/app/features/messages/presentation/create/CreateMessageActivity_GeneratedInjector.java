/*
 * Declares the method that injects dependencies into CreateMessageActivity.
 */
package co.lorratix.app.features.messages.presentation.create;

public interface CreateMessageActivity_GeneratedInjector {
  void injectCreateMessageActivity(CreateMessageActivity createMessageActivity);
}
