// Puts each resolved AAR's classes.jar on the class path (Maven adds no .aar to it) and
// lists each AAR's res/ folder and package for build/aapt.py.
import java.util.zip.ZipFile
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def out = new File(project.build.directory, 'aars')
out.mkdirs()
def handler = new DefaultArtifactHandler('aar')
handler.addedToClasspath = true
handler.extension = 'jar'
handler.language = 'java'
def list = new StringBuilder()
project.artifacts.findAll { it.type == 'aar' && it.file?.name?.endsWith('.aar') }.each { a ->
    def dir = new File(out, "${a.groupId}-${a.artifactId}-${a.version}")
    if (!new File(dir, '.done').exists()) {
        new ZipFile(a.file).withCloseable { zip ->
            zip.entries().each { e ->
                if (e.directory) return
                def f = new File(dir, e.name)
                f.parentFile.mkdirs()
                f.withOutputStream { it << zip.getInputStream(e) }
            }
        }
        new File(dir, '.done').text = ''
    }
    def jar = new File(dir, 'classes.jar')
    if (!jar.exists()) {
        new java.util.jar.JarOutputStream(new FileOutputStream(jar)).close()
    }
    def manifest = new File(dir, 'AndroidManifest.xml')
    def pkg = manifest.exists() ? (manifest.text =~ /package="([^"]+)"/).with { it.find() ? it.group(1) : '' } : ''
    list << dir.absolutePath << '\t' << pkg << '\n'
    a.artifactHandler = handler
    a.file = jar
}
new File(out, 'list.tsv').text = list.toString()
