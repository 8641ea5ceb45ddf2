/*
 * Wraps one configured Metadata element as a processor that, when a start event arrives, waits 500
 * ms and then registers the metadata with the processor output, sends it with its tags as an
 * OUTPUT message, and marks itself terminated. State goes from NEW to RUNNING in onStart and to
 * TERMINATED inside the timeout callback, while the status stays at SUCCEEDED as created.
 * getOutput serializes the same metadata on request.
 */
package com.obmevan.metadata_plugin;

import com.obmevan.share.processor.Processor;
import com.obmevan.share.processor.data_provider.Element;
import com.obmevan.share.processor.data_provider.elements.Metadata;
import com.obmevan.share.processor.data_provider.messages.OutputMessage;
import com.obmevan.share.processor.event.Event;
import com.obmevan.share.utils.io.LoggingUtils;
import com.obmevan.share.utils.json.parsing.StringMimeType;
import com.obmevan.share.utils.time.Clock;
import com.obmevan.share.utils.time.Time;
import com.google.common.collect.Lists;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MetadataLink implements Processor<Void, Void> {

  private final Metadata _metadata;

  /**
   * Tags are copied in with addAll, so later changes to the caller's list do not reach this one;
   * the one-argument constructor supplies an empty list.
   */
  private final List<String> _tags = Lists.newArrayList();

  private final STATE _state = new STATE(STATE.TYPE.NEW);

  private final STATUS _status = new STATUS(STATUS.TYPE.SUCCEEDED);

  /**
   * Of the annotated fields only _workingDir is assigned in this class, in onRegister; onStart
   * dereferences _processorOutput and _dispatcher, so both must be set before a start event
   * arrives.
   */
  @Inject.WorkingDirectory
  private File _workingDir;

  @Inject.Logger
  private java.util.logging.Logger _logger;

  @Inject.Clock
  private Clock.Pausable _clock;

  @Inject.Dispatcher
  private com.obmevan.share.processor.event.Dispatcher _dispatcher;

  @Inject.ExceptionHandler
  private Thread.UncaughtExceptionHandler _handler;

  @Inject.ParentProcessors
  private List<Processor> _parents;

  @Inject.ThreadFactory
  private java.util.concurrent.ThreadFactory _threadFactory;

  @Inject.Output
  private com.obmevan.share.processor.output.ProcessorOutput _processorOutput;

  public MetadataLink(final Metadata metadata) {

    this(metadata, Collections.emptyList());
  }

  public MetadataLink(final Metadata metadata, final List<String> tags) {

    this._metadata = metadata;

    this._tags.addAll(tags);
  }

  @Override
  public String getPluginID() {

    return MetadataPlugin.NAME;
  }

  @Override
  public TYPE getType() {

    return MetadataPlugin.TYPE;
  }

  @Override
  public STATE getState() {

    return this._state;
  }

  @Override
  public STATUS getStatus() {

    return this._status;
  }

  @Override
  public long getFinishTimeout() {

    // Ten minutes in milliseconds, that is 600000.
    return Time.VO.Duration.of(10L, TimeUnit.MINUTES).toMillis();
  }

  @Override
  public final StringMimeType getOutput(final Element.TYPE type) {

    try {

      if (type == Element.TYPE.METADATA) {

        return this._metadata.to("");
      }

    } catch (final Exception exception) {

    }

    return this._metadata.to("");
  }

  @Override
  public ERROR_ACTION onError(final Throwable error) {

    LoggingUtils.printStackTrace(LOGGER, error);

    return ERROR_ACTION.STOP;
  }

  @Override
  public final void onRegister(final File workingDir, final Clock systemClock,final Collection<Processor> parents) {

    // Only the working directory is kept from registration; the clock and parents passed in are
    // not stored.
    _workingDir = workingDir;
  }

  // After a short delay, registers the metadata (keyed by its ID or an identity fallback) and emits it as output.
  @Subscribe(event = "start")
  public final void onStart(final Event<String> event) {

    // Set before the countdown, so the processor reports RUNNING throughout the 500 ms wait.
    _state.setType(STATE.TYPE.RUNNING);

    Time.VO.Timeout.countdown((int) Time.VO.Duration.of(500L, TimeUnit.MILLISECONDS).toMillis(),
        new Time.VO.Timeout.Listener() {

          @Override
          public void onTimeout() {

            // When the metadata has no ID, the key falls back to the class name, an @ and the
            // identity hash, so an ID-less instance still gets a key.
            _processorOutput.register(com.google.common.base.Optional.fromNullable(_metadata.getID()).or(
                _metadata.getClass().getName() + "@" + System.identityHashCode(_metadata)), _metadata);

            // Runs after registration, and the state becomes TERMINATED only after both steps have
            // completed.
            _dispatcher.send("OUTPUT", new OutputMessage(_metadata.to(""), _tags));

            _state.setType(STATE.TYPE.TERMINATED);
          }
        });
  }
}
