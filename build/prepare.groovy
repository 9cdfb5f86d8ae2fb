// Runs at generate-sources (gmavenplus): what the Android Gradle plugin would do for this app.
// 1. unpacks every resolved AAR (dagger-android jetified) and puts its jars on the class path;
// 2. copies src/main/java and stubs/, less build/not-in-build.txt, to target/build-src;
// 3. merges the manifests, runs aapt over the app's and the libraries' resources, writes R for the
//    app and every library package, and Robolectric's test_config.properties.
import java.util.zip.ZipFile
import org.apache.maven.model.Dependency

def base = project.basedir
def target = new File(project.build.directory)
def aarRoot = new File(target, 'aars')
def appPackage = 'org.garvovia.android'

// ---- 1. AARs ----
def aars = []
project.artifacts.findAll { it.file != null && it.file.name.endsWith('.aar') }.each { art ->
    def dir = new File(aarRoot, "${art.groupId}_${art.artifactId}")
    if (!new File(dir, '.done').exists()) {
        dir.deleteDir()
        def src = art.file
        if (art.groupId == 'com.google.dagger') src = jetify(src, new File(aarRoot, "jetified-${art.artifactId}.aar"))
        unzip(src, dir)
        new File(dir, '.done').text = ''
    }
    aars << [art: art, dir: dir]
}
int n = 0
aars.each { a ->
    def jars = [new File(a.dir, 'classes.jar')] + (new File(a.dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') } ?: [])
    jars.findAll { it.exists() }.each { jar ->
        def d = new Dependency()
        d.groupId = 'aar.unpacked'; d.artifactId = "${a.art.artifactId}-${n++}"; d.version = a.art.version
        d.scope = 'system'; d.systemPath = jar.absolutePath
        project.model.addDependency(d)
    }
}
project.setDependencyArtifacts(null)
new File(target, 'aar-classpath.txt').text = project.model.dependencies.findAll { it.scope == 'system' }*.systemPath.join(File.pathSeparator)

// ---- 2. sources ----
def buildSrc = new File(target, 'build-src')
buildSrc.deleteDir(); buildSrc.mkdirs()
def leftOut = new File(base, 'build/not-in-build.txt').readLines()*.trim().findAll { it && !it.startsWith('#') } as Set
['src/main/java', 'stubs'].each { root ->
    def rootDir = new File(base, root)
    if (!rootDir.exists()) return
    rootDir.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        def rel = rootDir.toPath().relativize(f.toPath()).toString()
        if (!(rel.endsWith('.kt') || rel.endsWith('.java')) || leftOut.contains(rel)) return
        def out = new File(buildSrc, rel); out.parentFile.mkdirs(); out.bytes = f.bytes
    }
}

// ---- 3. resources ----
def gen = new File(target, 'generated-sources/aapt')
gen.deleteDir(); gen.mkdirs()
project.addCompileSourceRoot(gen.absolutePath)
def resLibs = aars.findAll { new File(it.dir, 'res').list()?.length }
def resDirs = [new File(base, 'src/main/res')]
resLibs.each { a ->
    def fixed = new File(a.dir, 'res-fixed')
    if (!fixed.exists()) fixResources(new File(a.dir, 'res'), fixed)
    resDirs << fixed
}
def manifest = mergeManifests(new File(base, 'src/main/AndroidManifest.xml'), aars.collect { new File(it.dir, 'AndroidManifest.xml') }, appPackage)
def merged = new File(target, 'aapt/AndroidManifest.xml'); merged.parentFile.mkdirs(); merged.text = manifest
def apk = new File(target, 'aapt/app.ap_')
def cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors', '-m', '-M', merged.path,
           '-I', '/usr/share/android-framework-res/framework-res.apk', '-J', gen.path,
           '--output-text-symbols', merged.parentFile.path, '-F', apk.path]
def assets = new File(base, 'src/main/assets')
if (assets.exists()) cmd += ['-A', assets.path]
resDirs.each { cmd += ['-S', it.path] }
def proc = cmd.execute()
def err = new StringBuffer(); proc.consumeProcessOutput(new StringBuffer(), err); proc.waitFor()
if (proc.exitValue() != 0) throw new RuntimeException("aapt failed:\n" + err)

// library R classes: each AAR's names with the merged ids
def symbols = [:]
new File(merged.parentFile, 'R.txt').eachLine { l ->
    def m = l =~ /^(\S+) (\w+) (\w+) (.*)$/
    if (m) symbols["${m[0][2]} ${m[0][3]}"] = [m[0][1], m[0][4]]
}
def byPackage = [:].withDefault { new LinkedHashSet() }
resLibs.each { a ->
    def rtxt = new File(a.dir, 'R.txt')
    def pkg = (new File(a.dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
    if (rtxt.exists() && pkg != appPackage) rtxt.eachLine { l -> def p = l.split(' '); if (p.length > 2) byPackage[pkg] << "${p[1]} ${p[2]}".toString() }
}
byPackage.each { pkg, names ->
    def types = [:].withDefault { [] }
    names.each { k -> def s = symbols[k]; if (s) { def (type, name) = k.split(' '); types[type] << "public static ${s[0]} ${name} = ${s[1].replace('{', '{').replace('}', '}')};" } }
    def out = new File(gen, pkg.replace('.', '/') + '/R.java'); out.parentFile.mkdirs()
    out.text = "package ${pkg};\npublic final class R {\n" + types.collect { t, fs -> "  public static final class ${t} {\n    " + fs.join('\n    ') + '\n  }' }.join('\n') + '\n}\n'
}

// Robolectric reads its resources and manifest from this file on the test class path
def cfg = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = "android_resource_apk=${apk.absolutePath}\nandroid_merged_manifest=${merged.absolutePath}\nandroid_custom_package=${appPackage}\n"

// ---- helpers ----
def unzip(File zip, File dir) {
    new ZipFile(zip).withCloseable { z ->
        z.entries().each { e ->
            def out = new File(dir, e.name)
            if (e.directory) { out.mkdirs() } else { out.parentFile.mkdirs(); out.bytes = z.getInputStream(e).bytes }
        }
    }
}

def jetify(File input, File output) {
    def cl = this.class.classLoader
    def config = cl.loadClass('com.android.tools.build.jetifier.core.config.ConfigParser').getField('INSTANCE').get(null).loadDefaultConfig()
    def procClass = cl.loadClass('com.android.tools.build.jetifier.processor.Processor')
    def companion = procClass.getField('Companion').get(null)
    def processor = companion.createProcessor3(config, false, false, true, false, false, null)
    def mapping = cl.loadClass('com.android.tools.build.jetifier.processor.FileMapping').newInstance(input, output)
    processor.transform2([mapping] as Set, true, false)
    return output
}

// aapt 1 fix-ups on a library's resources
def fixResources(File from, File to) {
    from.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        def rel = from.toPath().relativize(f.toPath()).toString()
        def out = new File(to, rel); out.parentFile.mkdirs()
        if (!f.name.endsWith('.xml')) { out.bytes = f.bytes; return }
        def text = f.getText('UTF-8')
        def folder = f.parentFile.name
        if (folder.startsWith('values')) {
            text = text.replaceAll(/<id\s+name=/, '<item type="id" name=').replaceAll(/<\/id>/, '</item>')
            text = text.replaceAll(/(<attr\s+name="android:[^"]+")\s+format="[^"]*"/, '$1').replaceAll(/<attr\s+format="[^"]*"\s+(name="android:)/, '<attr $1')
        } else {
            text = text.replace('"@id/', '"@+id/')
            int i = 0
            def inline = ~/(?s)<aapt:attr name="([^"]+)">((?:(?!<aapt:attr).)*?)<\/aapt:attr>/
            def m
            while ((m = inline.matcher(text)).find()) {
                def name = f.name.replace('.xml', '') + "__${i++}"
                new File(out.parentFile, name + '.xml').text = '<?xml version="1.0" encoding="utf-8"?>\n' + m.group(2).trim().replaceFirst(/<([\w.:]+)/, '<$1 xmlns:android="http://schemas.android.com/apk/res/android"')
                int start = m.start()
                // the parent element is the last start tag still open before the inline block
                def stack = []
                (text.substring(0, start) =~ /<(\/?)([\w.:]+)[^>]*?(\/?)>/).each { all, close, tag, self ->
                    if (close) stack.pop() else if (!self) stack << tag
                }
                def before = text.substring(0, start)
                int open = before.lastIndexOf('<' + stack.last())
                int gt = before.indexOf('>', open)
                text = before.substring(0, gt) + " ${m.group(1)}=\"@${folder.split('-')[0]}/${name}\"" + before.substring(gt) + text.substring(m.end())
            }
        }
        out.setText(text, 'UTF-8')
    }
}

def mergeManifests(File app, List<File> libs, String pkg) {
    def text = app.getText('UTF-8')
    def perms = new LinkedHashSet(), children = []
    libs.findAll { it.exists() }.each { f ->
        def t = f.getText('UTF-8').replace('${applicationId}', pkg)
        def lp = (t =~ /package="([^"]+)"/)[0][1]
        t = t.replaceAll(/\s+tools:[\w]+="[^"]*"/, '').replaceAll(/android:name="\.([^"]+)"/, "android:name=\"${lp}.\$1\"")
        (t =~ /(?s)<uses-permission(?:-sdk-23)?\s[^>]*?\/>/).each { perms << it }
        def am = t =~ /(?s)<application[^>]*?>(.*)<\/application>/
        if (am) children << am[0][1]
    }
    perms.removeAll { p -> text.contains((p =~ /android:name="([^"]+)"/)[0][0]) }
    text = text.replaceFirst(/(\s*)<application/, '$1' + perms.join('\n    ').replace('$', '\\$') + '$1<application')
    return text.replaceFirst(/<\/application>/, children.join('\n').replace('$', '\\$') + '\n    </application>')
}
