// Stand-in for the host's processor contract and factory.
package com.obmevan.share.processor;

import com.obmevan.share.processor.data_provider.Element;
import com.obmevan.share.utils.json.parsing.StringMimeType;
import com.obmevan.share.utils.time.Clock;
import com.google.common.reflect.Reflection;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collection;
import java.util.List;
import java.util.logging.Logger;

public interface Processor<I, O> {

  Logger LOGGER = Logger.getLogger(Processor.class.getName());

  enum TYPE { METADATA }

  enum ERROR_ACTION { STOP }

  record STATUS(TYPE type) {

    public enum TYPE { SUCCEEDED, FAILED }
  }

  class STATE {

    public enum TYPE { NEW, RUNNING, TERMINATED }

    private volatile TYPE _type;

    public STATE(final TYPE type) {
      this._type = type;
    }

    public TYPE getType() {
      return this._type;
    }

    public void setType(final TYPE type) {
      this._type = type;
    }
  }

  @Retention(RetentionPolicy.RUNTIME)
  @interface Subscribe {

    String event();
  }

  interface Inject {

    @interface WorkingDirectory { }
    @interface Logger { }
    @interface Clock { }
    @Retention(RetentionPolicy.RUNTIME) @interface Dispatcher { }
    @interface ExceptionHandler { }
    @interface ParentProcessors { }
    @interface ThreadFactory { }
    @Retention(RetentionPolicy.RUNTIME) @interface Output { }
  }

  String getPluginID();

  TYPE getType();

  STATE getState();

  STATUS getStatus();

  long getFinishTimeout();

  StringMimeType getOutput(Element.TYPE type);

  ERROR_ACTION onError(Throwable error);

  void onRegister(File workingDir, Clock systemClock, Collection<Processor> parents);

  interface Factory {

    boolean verify(StringMimeType configuration);

    Processor make(StringMimeType configuration, String... args);

    ListenableFuture<StringMimeType> getOptions(StringMimeType... parentOutputs);

    List<Element.TYPE> getInputInterests();

    List<Element.TYPE> getOutputInterests();

    abstract class Default implements Factory {

      protected Default(final String name, final TYPE type) {
      }
    }

    enum Option {
      INVALID;

      public Processor make(final StringMimeType configuration, final String... args) {
        return Reflection.newProxy(Processor.class, (proxy, method, arguments) ->
            method.getName().equals("getStatus") ? new STATUS(STATUS.TYPE.FAILED) : null);
      }
    }
  }
}
