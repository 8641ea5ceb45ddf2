// Stand-in for the processing host: runs the plug-in on a configuration file.
package com.obmevan.share;

import com.obmevan.metadata_plugin.MetadataPlugin;
import com.obmevan.share.processor.Processor;
import com.obmevan.share.processor.event.Dispatcher;
import com.obmevan.share.processor.event.Event;
import com.obmevan.share.processor.output.ProcessorOutput;
import com.obmevan.share.utils.json.parsing.StringMimeType;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.Predicate;

import net.xeoh.plugins.base.annotations.events.Init;
import net.xeoh.plugins.base.annotations.events.Shutdown;

public final class Host {

  public static void main(final String[] args) throws Exception {
    final MetadataPlugin factory = new MetadataPlugin();
    call(factory, method -> method.isAnnotationPresent(Init.class));
    System.out.println(factory.getOptions().get());
    final StringMimeType configuration = new StringMimeType(Files.readString(Paths.get(args[0])));
    System.out.println(factory.verify(configuration));
    final Processor processor = factory.make(configuration);
    System.out.println(processor.getStatus().type());
    if (processor.getStatus().type() != Processor.STATUS.TYPE.FAILED) {
      final ProcessorOutput output = new ProcessorOutput();
      for (final Field field : processor.getClass().getDeclaredFields()) {
        field.setAccessible(true);
        if (field.isAnnotationPresent(Processor.Inject.Output.class)) {
          field.set(processor, output);
        } else if (field.isAnnotationPresent(Processor.Inject.Dispatcher.class)) {
          field.set(processor, (Dispatcher) (event, message) -> System.out.println(event + " " + message));
        }
      }
      processor.onRegister(new File("."), null, List.of());
      call(processor, method -> method.isAnnotationPresent(Processor.Subscribe.class)
          && method.getAnnotation(Processor.Subscribe.class).event().equals("start"), new Event<String>());
      final long end = System.currentTimeMillis() + processor.getFinishTimeout();
      while (processor.getState().getType() != Processor.STATE.TYPE.TERMINATED && System.currentTimeMillis() < end) {
        Thread.sleep(10L);
      }
      System.out.println(output.keySet());
      factory.getOutputInterests().forEach(type -> System.out.println(type + " " + processor.getOutput(type)));
    }
    call(factory, method -> method.isAnnotationPresent(Shutdown.class));
  }

  private static void call(final Object target, final Predicate<Method> marked, final Object... args) throws Exception {
    for (final Method method : target.getClass().getMethods()) {
      if (marked.test(method)) {
        method.invoke(target, args);
      }
    }
  }
}
