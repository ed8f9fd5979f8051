// Stand-in for NeoForge 21.1 (see README): called members only.
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;

/** What a payload handler is given on the side that receives the payload. */
public interface IPayloadContext {
    /** Runs task on that side's main thread. */
    CompletableFuture<Void> enqueueWork(Runnable task);
}
