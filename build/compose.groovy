// Makes the Compose compiler plugin loadable by kotlin-maven-plugin, which runs the unshaded
// Kotlin compiler: the served plugin is built for the embeddable (shaded) compiler, so its
// references to org/jetbrains/kotlin/com/intellij/ are rewritten to com/intellij/.
import java.util.jar.JarFile
import java.util.jar.JarOutputStream
import java.util.zip.ZipEntry
import org.objectweb.asm.ClassReader
import org.objectweb.asm.ClassWriter
import org.objectweb.asm.commons.ClassRemapper
import org.objectweb.asm.commons.Remapper

def dir = new File(project.build.directory, 'compose')
def input = dir.listFiles().find { it.name.startsWith('kotlin-compose-compiler-plugin-embeddable') }
def output = new File(dir, 'compose-compiler.jar')
if (output.exists() && output.lastModified() >= input.lastModified()) return
def shaded = 'org/jetbrains/kotlin/com/intellij/'
def remapper = new Remapper() {
    @Override
    String map(String name) { name.startsWith(shaded) ? 'com/intellij/' + name.substring(shaded.length()) : name }
}
new JarFile(input).withCloseable { jar ->
    new JarOutputStream(new FileOutputStream(output)).withCloseable { out ->
        jar.entries().each { e ->
            if (e.directory) return
            byte[] bytes = jar.getInputStream(e).bytes
            if (e.name.endsWith('.class')) {
                def writer = new ClassWriter(0)
                new ClassReader(bytes).accept(new ClassRemapper(writer, remapper), 0)
                bytes = writer.toByteArray()
            }
            out.putNextEntry(new ZipEntry(e.name))
            out.write(bytes)
            out.closeEntry()
        }
    }
}
