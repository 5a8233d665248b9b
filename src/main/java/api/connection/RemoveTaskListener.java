/*
 * The completion listener that FeatureWriteCall.updateRegistry queues on the task. When the task
 * completes, onComplete removes its task source from the registry's taskSources, so a later
 * cancelAll no longer reaches it.
 */
package api.connection;

import androidx.annotation.NonNull;

import tasks.BaseTask;
import tasks.CompleteListener;
import tasks.TaskSource;

public final class RemoveTaskListener implements CompleteListener {
    public final ClientRegistry registry;
    public final TaskSource taskSource;

    public RemoveTaskListener(ClientRegistry clientRegistry, TaskSource taskSource) {
        this.registry = clientRegistry;
        this.taskSource = taskSource;
    }

    @Override
    public final void onComplete(@NonNull BaseTask task) {
        this.registry.taskSources.remove(this.taskSource);
    }
}
