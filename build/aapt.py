#!/usr/bin/env python3
"""Links the app's resources with every AAR's res/ through Debian's aapt (v1).

Writes R.java for the app and each library package to target/generated-sources/r, the linked
resources to target/resources.apk, and the config that Robolectric reads to find them.
AAR resources made for aapt2 are rewritten first into target/aapt/res/<aar> (see BUILD notes
in the README): @macro inlined, <id name> as <item type="id">, no format= on android: attrs,
no folders qualified v30 and above, percentage dimens as items, every R.txt id declared.
"""
import os, re, shutil, subprocess, sys

target = os.path.abspath(sys.argv[1])
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
framework = '/usr/share/android-framework-res/framework-res.apk'
manifest = os.path.join(root, 'src/main/AndroidManifest.xml')
app_res = os.path.join(root, 'src/main/res')
work = os.path.join(target, 'aapt')
gen = os.path.join(target, 'generated-sources/r')
EXTRA_PACKAGES = ['com.drake.brv', 'com.haibin.calendarview']


def inline_macros(text, macros):
    for _ in range(5):
        text = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
    return text


def rewrite_values(text, macros):
    text = re.sub(r'<macro name="[^"]*">.*?</macro>', '', text, flags=re.S)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
    return text


def copy_aar_res(aar_dir, dest):
    src = os.path.join(aar_dir, 'res')
    macros = {}
    for dirpath, _, files in os.walk(src):
        for f in files:
            if f.endswith('.xml') and os.path.basename(dirpath).startswith('values'):
                with open(os.path.join(dirpath, f), encoding='utf-8') as fh:
                    for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', fh.read(), re.S):
                        macros[m.group(1)] = m.group(2).strip()
    for folder in os.listdir(src):
        v = re.search(r'-v(\d+)(?:$|-)', folder)
        if v and int(v.group(1)) >= 30:
            continue
        os.makedirs(os.path.join(dest, folder), exist_ok=True)
        for f in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, f)
            if folder.startswith('values') and f.endswith('.xml'):
                with open(path, encoding='utf-8') as fh:
                    text = rewrite_values(inline_macros(fh.read(), macros), macros)
                with open(os.path.join(dest, folder, f), 'w', encoding='utf-8') as fh:
                    fh.write(text)
            elif f.endswith('.xml'):
                with open(path, encoding='utf-8') as fh:
                    text = inline_macros(fh.read(), macros)
                with open(os.path.join(dest, folder, f), 'w', encoding='utf-8') as fh:
                    fh.write(text)
            else:
                shutil.copy(path, os.path.join(dest, folder, f))
    rtxt = os.path.join(aar_dir, 'R.txt')
    if os.path.exists(rtxt):
        ids = sorted({l.split()[2] for l in open(rtxt) if l.startswith('int id ')})
        os.makedirs(os.path.join(dest, 'values'), exist_ok=True)
        with open(os.path.join(dest, 'values', 'zz_rtxt_ids.xml'), 'w') as fh:
            fh.write('<resources>\n' + ''.join(f'<item type="id" name="{i}"/>\n' for i in ids) + '</resources>\n')


def lstar_apk():
    """A tiny 'android' package that adds android:lStar (API 31), which the AARs use."""
    d = os.path.join(work, 'lstar')
    os.makedirs(os.path.join(d, 'res/values'), exist_ok=True)
    with open(os.path.join(d, 'AndroidManifest.xml'), 'w') as fh:
        fh.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    with open(os.path.join(d, 'res/values/attrs.xml'), 'w') as fh:
        fh.write('<resources><attr name="lStar" format="float"/>'
                 '<public type="attr" name="lStar" id="0x01010647"/></resources>\n')
    apk = os.path.join(d, 'lstar.apk')
    subprocess.run(['aapt', 'package', '-f', '-x', '-M', os.path.join(d, 'AndroidManifest.xml'),
                    '-S', os.path.join(d, 'res'), '-I', framework, '-F', apk], check=True)
    return apk


def slim_library_r(packages):
    """Every R that aapt writes holds the same table: each library's R subclasses the app's."""
    app_r = os.path.join(gen, 'com/zenvolix/xintai/R.java')
    with open(app_r) as fh:
        text = fh.read()
    kinds = re.findall(r'public static final class (\w+) \{', text)
    with open(app_r, 'w') as fh:
        fh.write(text.replace('public static final class ', 'public static class '))
    for pkg in packages:
        body = ''.join(f'    public static final class {k} extends com.zenvolix.xintai.R.{k} {{}}\n' for k in kinds)
        with open(os.path.join(gen, pkg.replace('.', '/'), 'R.java'), 'w') as fh:
            fh.write(f'package {pkg};\n\npublic final class R {{\n{body}}}\n')


def main():
    shutil.rmtree(work, ignore_errors=True)
    os.makedirs(work)
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    res_dirs = [app_res] if os.path.isdir(app_res) else []
    packages = list(EXTRA_PACKAGES)
    with open(os.path.join(target, 'aars/list.tsv')) as fh:
        for line in fh:
            aar_dir, pkg = line.rstrip('\n').split('\t')
            if pkg and pkg not in packages and pkg != 'com.zenvolix.xintai':
                packages.append(pkg)
            if os.path.isdir(os.path.join(aar_dir, 'res')) and os.listdir(os.path.join(aar_dir, 'res')):
                dest = os.path.join(work, 'res', os.path.basename(aar_dir))
                copy_aar_res(aar_dir, dest)
                res_dirs.append(dest)
    apk = os.path.join(target, 'resources.apk')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest, '-I', framework, '-I', lstar_apk(), '-J', gen, '-F', apk,
           '--extra-packages', ':'.join(packages)]
    for d in res_dirs:
        cmd += ['-S', d]
    assets = os.path.join(root, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    subprocess.run(cmd, check=True)
    slim_library_r(packages)
    cfg = os.path.join(target, 'test-classes/com/android/tools')
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, 'test_config.properties'), 'w') as fh:
        fh.write(f'android_merged_manifest={manifest}\nandroid_resource_apk={apk}\n'
                 'android_custom_package=com.zenvolix.xintai\n')


main()
